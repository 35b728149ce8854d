/*
 * Filters directory listings by name prefix; the directory argument is ignored and matching is
 * case-sensitive.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.io.File;
import java.io.FilenameFilter;

public class CenBdiNameFilter implements FilenameFilter
{
	String startName = null;

	public CenBdiNameFilter(String szStartName)
	{
		startName = szStartName;
	}

	@Override
    public boolean accept(File dir, String name)
	{
        return (name.startsWith(startName));
    }
}
