/*
 * Four int constants from 0x7f070000 to 0x7f070003, each one above the field declared before it.
 */
package com.share;

/* Array resource ids, pinned in res/values/public_A.xml. */
public final class ArrayIds {

    public static final int shr_m_backup_interval_key = 0x7f070000;

    public static final int shr_m_backup_interval_val = 0x7f070001;

    public static final int shr_m_backup_online = 0x7f070002;

    public static final int shr_m_backup_online2 = 0x7f070003;
}
