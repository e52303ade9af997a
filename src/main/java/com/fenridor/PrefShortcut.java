/*
 * Hands ShortcutBar's icons, long labels and a default tilde-separated order string to
 * ShortcutSettingsActivity before its own initState runs.
 */
package com.fenridor;

import com.britenex.share.mod.shortcut.ShortcutSettingsActivity;
import com.fenridor.data.ShortcutBar;

public class PrefShortcut extends ShortcutSettingsActivity
{	
	@Override
	public void initState()
	{
		iconResIds = ShortcutBar.iconIds;
		descResIds = ShortcutBar.longLabels;
		
		defaultValue = "7~0~9~1~2~3~4~10~5~6~8";
		
		super.initState();
	}

}
