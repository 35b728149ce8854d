/*
 * Command-line entry point: with no argument or START it runs a new CenMamReportGenerateSendThread
 * on its own thread, STOP, WAIT and NOWAIT call that class's matching static methods, and any
 * other word logs the accepted commands in Spanish and English.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

public class CenMamReportGenerateSendDaemon
{
	
	public CenMamReportGenerateSendDaemon()
	{
		super();
	}

	public static void main(String[] args)
	{
		if( args.length == 0 )
		{
			startDaemon();
		}
		else
		{
			// Only args[0] is read, and it is upper-cased first, so "start" or "Start" also match.
			if( args[0].toUpperCase().compareTo("START") == 0 )
			{
				startDaemon();
			}
			else if( args[0].toUpperCase().compareTo("STOP") == 0 )
			{
				CenMamReportGenerateSendThread.stopProcess();
			}
			else if( args[0].toUpperCase().compareTo("WAIT") == 0 )
			{
				CenMamReportGenerateSendThread.waitProcess();
			}
			else if( args[0].toUpperCase().compareTo("NOWAIT") == 0 )
			{
				CenMamReportGenerateSendThread.noWaitProcess();
			}
			else
			{
				Log.getInstance().trace("El formato correcto es CenMamReportGenerateSendDaemon [START, STOP, WAIT, NOWAIT]\n");
				Log.getInstance().trace("Rigth format is CenMamReportGenerateSendDaemon [START, STOP, WAIT, NOWAIT]\n");
			}
		}
    }
	
	private static void startDaemon()
	{
		CenMamReportGenerateSendThread demonio = new CenMamReportGenerateSendThread();
		Thread tarea = new Thread(demonio);
		try
		{
			// start() returns at once, so main ends while the report thread keeps running.
			tarea.start();
		}
		catch( IllegalThreadStateException e)
		{
			Log.getInstance().trace("Exception IllegalThreadStateException\n");
		}
		catch( SecurityException e )
		{
			Log.getInstance().trace("Exception SecurityException\n");
		}
    }
	
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}

}
