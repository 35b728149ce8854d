/*
 * Sets the breakdown alarm of inventory elements from their failure counts. The query
 * CENMAN_EM_BATCH_BreakdownAlarmList takes no arguments and returns six numeric columns per
 * element. A first pass keeps those values and clears each listed element's breakdown alarm, and a
 * second pass calls actualizaEstadoAlarma to set red or yellow against the thresholds carried in
 * the row. Both passes run on one pooled connection from CenManBatchAlarmsHelper with auto-commit
 * off and are committed once at the end, so the clears and the new states are applied together or
 * not at all.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch para calcular los niveles de daños de cada elemento de la BD
 * de acuerdo a su número de averías en un rango de fechas
 */
public class CenManBatchBreakdownAlarmUpdate
{
//------------------------------------------------------------------------
//Metodo que muestra los atributos de esta clase
//------------------------------------------------------------------------
    /**
    * Returns a string that represents the value of this object.
    * @return a string representation of the receiver
    */
    @Override
    public String toString()
    {

        return ObjectAnalyzer.toString(this, false, true);

    }//end of toString()


//------------------------------------------------------------------------
// Método principal :: LLamada a la clase.
//------------------------------------------------------------------------

	/**
	 * Método de negocio del bacth que calcula los niveles de daños de cada elemento
	 * acuerdo al número de averías que tenga durante un rango de fechas
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 * @throws CenBusinessRuleException
	 */
	public static void executeMaintenanceBusiness()
            throws SQLException
                , GcgcCorruptedRegisterException
                , GcqsQuerySystemException
                , CenBusinessRuleException
    {
        CenManBatchSessionObject pCenManBatchSessionObject = CenManBatchAlarmsHelper.obtainObjectWithoutConn();
        // The pool key is the alarms helper's profile plus this class's name, and freeConnection
        // in finally uses the same pair.
        pCenManBatchSessionObject.setConnection(Pool.getInstance().getConnection(CenManBatchAlarmsHelper.getProfileDB(),(new CenManBatchBreakdownAlarmUpdate()).getClass().getName()));

        GcqsQuerySystem pGcqsQuerySystem =null;

        try
        {
            pCenManBatchSessionObject.getConnection().setAutoCommit(false);

            String strMethodName="CENMAN_EM_BATCH_BreakdownAlarmList";

            Vector vec_ArgumentsForQuery1= new Vector();
            Vector vec_ArgumentsValues=new Vector();
            Vector vec_Results=new Vector();

            // The query has no parameters, but GcqsQuerySystem still needs one empty argument list
            // inside the outer vector.
            vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);

            pGcqsQuerySystem=new GcqsQuerySystem(strMethodName,
            										vec_ArgumentsValues,
            										pCenManBatchSessionObject.getSession().getUser().getId(),
            										pCenManBatchSessionObject.getSession().getUser().getName(),
            										pCenManBatchSessionObject.getSession().getProfile().getId(),
            										pCenManBatchSessionObject.getSession().getLanguage().getLanguageCode(),
            										pCenManBatchSessionObject.getSession().getCountry().getCountryCode());
            pGcqsQuerySystem.setConnection(pCenManBatchSessionObject.getConnection());

            pGcqsQuerySystem.execute();
            vec_Results= pGcqsQuerySystem.getResults();

            long[] lo_elementoConAveria = new long[6];
            Vector vec_elementoConAveria = new Vector();

            final int RESULT_SIZE = vec_Results.size();
            for (int i = 0; i < RESULT_SIZE ; i++)
            {
                 Vector vec_Aux = (Vector) vec_Results.elementAt(i);
                 // Index 1 of each result entry holds the ResultSet.
                 ResultSet rs = (ResultSet)vec_Aux.elementAt(1);

                 while(rs.next())
                 {
                 	// A fresh array is needed for each row because the vector stores references;
                 	// reusing one array would make every stored entry show the last row's values.
                 	lo_elementoConAveria = new long[6];

                 	// Of the six columns, the second pass uses index 0 as the element id, 3 as the
                 	// current failure count, 4 as the yellow threshold and 5 as the red threshold.
                 	lo_elementoConAveria[0] = rs.getLong(1);
            		lo_elementoConAveria[1] = rs.getLong(2);
            		lo_elementoConAveria[2] = rs.getLong(3);
            		lo_elementoConAveria[3] = rs.getLong(4);
            		lo_elementoConAveria[4] = rs.getLong(5);
            		lo_elementoConAveria[5] = rs.getLong(6);

            		vec_elementoConAveria.addElement(lo_elementoConAveria);

            		CenmanInvMantenimiento pCenmanInvMantenimiento =null;

                    pCenmanInvMantenimiento = CenmanInvMantenimiento.read(pCenManBatchSessionObject.getConnection(), lo_elementoConAveria[0]);

                    // Because every listed element is cleared first, an element whose count stays
                    // below the yellow threshold ends the run with no breakdown alarm.
                    pCenmanInvMantenimiento.setNullCodAlarmaAveria();

                    pCenmanInvMantenimiento.update(pCenManBatchSessionObject.getConnection());
                 }
            }

            int ELEMENTS_WITH_FAILURES = vec_elementoConAveria.size();
            // This pass starts only after all rows are read and cleared, so no clear from the
            // first pass can undo a state set here, even when the same element id appears in
            // several rows.
            for (int int_cont = 0; int_cont < ELEMENTS_WITH_FAILURES; int_cont++)
            {
            	lo_elementoConAveria = (long[]) vec_elementoConAveria.elementAt(int_cont);
            	long loIdSecuencialElemento = lo_elementoConAveria[0];
            	long loNumAveriasActual = lo_elementoConAveria[3];
            	long loNumAveriasAMA = lo_elementoConAveria[4];
            	long loNumAveriasROJO = lo_elementoConAveria[5];
            	actualizaEstadoAlarma(loIdSecuencialElemento,
							           loNumAveriasActual,
							           loNumAveriasAMA,
							           loNumAveriasROJO,
							           pCenManBatchSessionObject.getConnection());
            }

            // A single commit covers both passes, so an exception from any read or update before
            // it leaves everything uncommitted, and finally then rolls it back.
            pCenManBatchSessionObject.getConnection().commit();
        }
        catch(SQLException sqle)
        {
            // Both catch blocks log, roll back and rethrow; GcgcCorruptedRegisterException and
            // CenBusinessRuleException skip them but still reach the rollback in finally.
            Log.getInstance().error(sqle.toString());
            pCenManBatchSessionObject.getConnection().rollback();
            throw sqle;
        }
        catch(GcqsQuerySystemException gcqse)
        {
            Log.getInstance().error(gcqse.toString());
            pCenManBatchSessionObject.getConnection().rollback();
            throw gcqse;
        }
        finally
        {
            pGcqsQuerySystem.closeStatements();
            // On success this rollback finds nothing pending, because commit has already run.
            pCenManBatchSessionObject.getConnection().rollback();
            Pool.getInstance().freeConnection( CenManBatchAlarmsHelper.getProfileDB(),(new CenManBatchBreakdownAlarmUpdate()).getClass().getName(),pCenManBatchSessionObject.getConnection());
        }

    }//fin executeMaintenanceBusiness()

//------------------------------------------------------------------------


	/**
	 * Método privado para actualizar el estado de las alarmas de daño
	 * @param loIdSecuencialElemento
	 * @param loNumAveriasActual
	 * @param loNumAveriasAMA
	 * @param loNumAveriasROJO
	 * @param conn
	 * @return bloqueo optimista del registro actualizado
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private static long actualizaEstadoAlarma(long loIdSecuencialElemento,
							                        	 long loNumAveriasActual,
							                        	 long loNumAveriasAMA,
							                        	 long loNumAveriasROJO,
							                        	 Connection conn)
								throws SQLException ,
										GcgcCorruptedRegisterException,
										CenBusinessRuleException
	{

		String Str_codAlarmaAveria = "";
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;

		// The record is re-read on the same connection, so it reflects this transaction's
		// uncommitted changes: the first pass's clear and any earlier update to the same element
		// in this pass.
		pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialElemento);

		// Red wins when the count reaches the red threshold. For example, with yellow 3 and red 8,
		// a count of 8 or more gives red, 3 to 7 gives yellow, and 2 leaves the code as it was.
		if (loNumAveriasActual >= loNumAveriasROJO)
		{
			Str_codAlarmaAveria = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaAveria(Str_codAlarmaAveria);
		}
		else if (loNumAveriasActual >= loNumAveriasAMA &&
				 !CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaAveria()))
		{
			// The red check stops a later row for the same element from lowering its state: rows
			// with counts 9 and then 4, against thresholds 3 and 8, leave the element red.
			pCenmanInvMatenimiento.setCodAlarmaAveria(CenManShared.getYellowStateAlarm());
		}

		// update is called even when neither branch set a code.
		pCenmanInvMatenimiento.update(conn);

		// Returns the entity's optimistic-lock value after the update.
		return pCenmanInvMatenimiento.getOptimistLock();

	}//fin actualizaEstadoAlarma

//------------------------------------------------------------------------


	/**
     * Método main para llamar al Batch sin necesidad de usar un jobRunner
	 * @param args
	 */
	public static void main(String[] args)
	{
	    // Checked exceptions are printed and logged but not rethrown, so main returns normally
	    // after a failed run.
	    try
		{
            executeMaintenanceBusiness();
            Log.getInstance().trace("Terminó Ok");
		}
		catch(SQLException e)
		{
		    e.printStackTrace();
		    Log.getInstance().error(e.getMessage());
		}
		catch(GcgcCorruptedRegisterException e)
		{
		    e.printStackTrace();
		    Log.getInstance().error(e.getMessage());
		}
		catch(GcqsQuerySystemException e)
		{
		    e.printStackTrace();
		    Log.getInstance().error(e.getMessage());
		}
		catch(CenBusinessRuleException e)
		{
		    e.printStackTrace();
		    Log.getInstance().error(e.getMessage());
		}

	}//end of main()

}//fin de la clase CenManBatchBreakdownAlarmUpdate
