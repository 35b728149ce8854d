/*
 * Copies a general alarm state onto each inventory element. The query
 * CENMAN_EM_BATCH_GeneralStateAlarmList takes no arguments and returns an inventory sequential id
 * and an alarm code per row; each matching CenmanInvMantenimiento record is read, given that code
 * and updated. All updates share one pooled connection from CenManBatchAlarmsHelper with
 * auto-commit off and are committed together after the last row, so an SQL or query failure leaves
 * none of them applied. main runs the same method outside a job runner.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch para la obtención del estado general de alarmas de cada equipo
 */
public class CenManBatchAlarmStateUpdate
{

    /**
    * Returns a string that represents the value of this object.
    * @return a string representation of the receiver
    */
    @Override
    public String toString()
    {

        return ObjectAnalyzer.toString(this, false, true);

    }//end of toString()



	/**
	 * Método de negocio del bacth que calcula el estado general de las alarmas
	 * de cada equipo de la BD.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 */
	public static void executeMaintenanceBusiness()
            throws SQLException
                , GcgcCorruptedRegisterException
                , GcqsQuerySystemException
    {
        CenManBatchSessionObject pCenManBatchSessionObject = CenManBatchAlarmsHelper.obtainObjectWithoutConn();
        // The pool key is the alarms helper's profile plus this class's name, which is the same
        // pair freeConnection receives in finally.
        pCenManBatchSessionObject.setConnection(Pool.getInstance().getConnection(CenManBatchAlarmsHelper.getProfileDB(),(new CenManBatchAlarmStateUpdate()).getClass().getName()));

        GcqsQuerySystem pGcqsQuerySystem =null;

        try
        {
            pCenManBatchSessionObject.getConnection().setAutoCommit(false);

            String strMethodName="CENMAN_EM_BATCH_GeneralStateAlarmList";
            Vector vec_ArgumentsForQuery1= new Vector(1);
            Vector vec_ArgumentsValues=new Vector(1);
            Vector vec_Results=new Vector(10);

            // The query takes no parameters, yet GcqsQuerySystem still receives one empty argument
            // list inside the outer vector.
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

            String strCodAlarm = null;
            long loIdSecuencialInventario = 0;

            final int INTVECSIZE = vec_Results.size();
            for (int i = 0; i < INTVECSIZE ; i++)
            {
                 Vector vec_Aux = (Vector) vec_Results.elementAt(i);
                 // Index 1 of each result entry is the ResultSet; column 1 is the inventory
                 // sequential id and column 2 is the alarm code, which may be null.
                 ResultSet rs = (ResultSet)vec_Aux.elementAt(1);

                 while(rs.next())
                 {
                    loIdSecuencialInventario = rs.getLong(1);
            		strCodAlarm = rs.getString(2);

                    //SE ACTUALIZA EL CAMPO COD_ESTADO_ALARMA EN CENMAN_INVENTARIO
                    CenmanInvMantenimiento pCenmanInvMantenimiento =null;

                    pCenmanInvMantenimiento = CenmanInvMantenimiento.read(pCenManBatchSessionObject.getConnection(), loIdSecuencialInventario);

        			// A null code goes through setNullCodEstadoAlarma, and any other value is
        			// stored exactly as the query returned it.
        			if (strCodAlarm == null)
        			{
        				pCenmanInvMantenimiento.setNullCodEstadoAlarma();
        			}
        			else
        			{
        				pCenmanInvMantenimiento.setCodEstadoAlarma(strCodAlarm);
        			}

                    // Each record is updated at once on the shared connection but stays
                    // uncommitted until the commit after the loop.
                    pCenmanInvMantenimiento.update(pCenManBatchSessionObject.getConnection());
                 }
				 rs.close();
           }

            // A single commit covers all rows, and if the query returns nothing it commits an
            // empty transaction.
            pCenManBatchSessionObject.getConnection().commit();
        }
        catch(SQLException sqle)
        {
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
            // After a successful commit this rollback has nothing pending; after a failure it
            // repeats the catch block's rollback before the statements are closed and the
            // connection is returned.
            pCenManBatchSessionObject.getConnection().rollback();
            pGcqsQuerySystem.closeStatements();
            Pool.getInstance().freeConnection( CenManBatchAlarmsHelper.getProfileDB(),(new CenManBatchAlarmStateUpdate()).getClass().getName(),pCenManBatchSessionObject.getConnection());
        }

    }//fin executeMaintenanceBusiness()

	/**
     * Método main para llamar al batch sin necesidad de usar un jobRunner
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

	}//end of main()

}//fin de la clase CenManBatchAlarmStateUpdate
