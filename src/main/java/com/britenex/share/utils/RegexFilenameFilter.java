/*
 * Accepts a directory entry when its whole name matches the regular expression compiled once in
 * the constructor; partial matches are rejected.
 */
package com.britenex.share.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

class RegexFilenameFilter implements FilenameFilter
{
    private final Pattern pattern;

    public RegexFilenameFilter(String regex)
    {
        pattern = Pattern.compile(regex);
    }

    @Override
    public boolean accept(File f, String name)
    {
        return pattern.matcher(name).matches();
    }
}
