/*
 * Runs the automatic processing of one workflow item. It loads the activities for the item's
 * module, graph and entity and copies the first one's step code into the workitem. It then tries
 * an automatic action, and only when no action applies does it try an automatic step. Each branch
 * records its outcome in the processed indicator, type and code fields, and the error fields are
 * reset to 0 and null on every path that returns.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;

import isf.servlets.BusinessRuleException;

import java.sql.SQLException;
import java.util.Vector;

public class CenBdiWfAutomaticProcessHelper
{
	protected CenBdiWfWorkflowClass automaticProcess( CenBdiWfWorkflowClass workitem )
		throws BusinessRuleException, SQLException
	{
		boolean bStepProcess = true;
		CenBdiWfActionManagerHelper oActionManager = null;
		CenBdiWfStepManagerHelper oStepManager = null;
		CenBdiWfLaunchActionHelper oLaunchAction = null;
		CenbdtWfCactivity oCenbdtWfCactivity = null;
		String strWhere = null;
		Vector vActivities = null;
		StringBuffer sb = new StringBuffer();
		
		sb.append( "COD_MODULE = '" );
		sb.append( workitem.getCodModule() );
		sb.append( "' AND ID_GRAPH = " );
		sb.append( workitem.getIdGraph() );
		sb.append( " AND ID_OBJECT = " );
		sb.append( workitem.getIdEntity() );
		
		strWhere = new String( sb );
		
		// An empty result raises BusinessRuleException with key 320 from the workitem's bundle,
		// and nothing is processed.
		vActivities = CenbdtWfCactivity.search( workitem.getConnection(), strWhere, "" );
		
		if( vActivities.isEmpty() == false )
		{
			oCenbdtWfCactivity = ( CenbdtWfCactivity )vActivities.elementAt( 0 );
			
			workitem.setCodStep( oCenbdtWfCactivity.getCodStep() );
			
			oActionManager = new CenBdiWfActionManagerHelper();
			
			workitem = oActionManager.actionAutomatic( workitem );
			
			if( workitem.getIntReturn() == 1 )
			{
				// Clearing the flag here makes the check after executeAction reflect that call
				// alone, not the 1 left by actionAutomatic.
				workitem.setIntReturn( 0 );
				
				bStepProcess = false;

				// Any other process type marks the item as processed with 2 and the action code
				// without launching the action.
				if( "ACTPRO0002".equals( workitem.getProcessType() ) )
				{
					oLaunchAction = new CenBdiWfLaunchActionHelper();
					
					workitem = oLaunchAction.executeAction( workitem );

					if( workitem.getIntReturn() == 1 )
					{				
						workitem.setErrorProcess( 0 );
						workitem.setErrorProcessDesc( null );
						workitem.setIndProcessed( 1 );
						workitem.setTypeProcessed( "ACTION" );
						workitem.setCodProcessed( workitem.getCodAction() );
					}
					else
					{
						workitem.setErrorProcess( 0 );
						workitem.setErrorProcessDesc( null );
						workitem.setIndProcessed( 0 );
						workitem.setTypeProcessed( null );
						workitem.setCodProcessed( null );
					}
				}
				else
				{
					workitem.setErrorProcess( 0 );
					workitem.setErrorProcessDesc( null );
					workitem.setIndProcessed( 2 );
					workitem.setTypeProcessed( "ACTION" );
					workitem.setCodProcessed( workitem.getCodAction() );
				}
			}

			// Reached only when actionAutomatic did not return 1.
			if( bStepProcess == true )
			{
				oStepManager = new CenBdiWfStepManagerHelper();
				
				workitem = oStepManager.automaticStep( workitem );
				
				if( workitem.getIntReturn() == 1 )
				{
					workitem.setErrorProcess( 0 );
					workitem.setErrorProcessDesc( null );
					workitem.setIndProcessed( 1 );
					workitem.setTypeProcessed( "STEP" );
					workitem.setCodProcessed( workitem.getCodStep() );
				}			
				else
				{
					workitem.setErrorProcess( 0 );
					workitem.setErrorProcessDesc( null );
					workitem.setIndProcessed( 0 );
					workitem.setTypeProcessed( null );
					workitem.setCodProcessed( null );
				}
			}
		}
		else
		{
			throw new BusinessRuleException( workitem.getResourceBundleT().getString( Long.toString( 320 ) ), 320 );
		}
		
		return workitem;
	}
}
