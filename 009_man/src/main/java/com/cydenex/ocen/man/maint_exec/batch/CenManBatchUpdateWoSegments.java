/*
 * Runs one segment update through CenManEmUpdateWoSegments, logging a trace line before and after
 * the call.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.maint_exec.domain.CenManEmUpdateWoSegments;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.sql.SQLException;

/**
 * Acción batch que ejecuta los eventos necesarios para generar  
 * los segmentos de la OT
 **/

public class CenManBatchUpdateWoSegments
{
	@Override
	public String toString(){
		return ObjectAnalyzer.toString (this, false, true);
	}

	public static void main(String[] args) {
		try {
			CenManEmUpdateWoSegments updateSegments = new CenManEmUpdateWoSegments();
			Log.getInstance().trace ("CenManBatchUpdateWoSegments Inicio");
			updateSegments.updateSegments();
			Log.getInstance().trace ("CenManBatchUpdateWoSegments Terminó Ok");
		} catch (SQLException e) {
			// An SQLException is printed and logged but not rethrown, so main still returns
			// normally.
			e.printStackTrace();
			Log.getInstance().error(e.getMessage()); 
		}
	}
}
