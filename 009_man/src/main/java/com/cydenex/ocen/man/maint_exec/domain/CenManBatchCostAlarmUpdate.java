package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Batch para evaluación de Costes de cada una de las Acciones de
 * Mantenimiento generadas para cada elemento con relación a sus
 * propiedades y a su coste total de mantenimiento
 */
public class CenManBatchCostAlarmUpdate
{
//------------------------------------------------------------------------
// Metodo que muestra los atributos de esta clase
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
	 * Método de negocio del bacth que calcula los niveles de costes de mantenimiento
	 * de cada elemento de acuerdo al total de sus Acciones de Mantenimiento generadas
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws GcqsQuerySystemException
	 * @throws BusinessRuleException
	 */
	public static void executeMaintenanceBusiness()
            throws SQLException
                , GcgcCorruptedRegisterException
                , GcqsQuerySystemException
                , BusinessRuleException
    {
        // Works in two passes within one transaction. The first clears the maintenance cost alarm
        // of every listed element, and the second sets it from the total cost and the yellow and
        // red limits.
        CenManBatchSessionObject pCenManBatchSessionObject = CenManBatchAlarmsHelper.obtainObjectWithoutConn();
        pCenManBatchSessionObject.setConnection(Pool.getInstance().getConnection(CenManBatchAlarmsHelper.getProfileDB(),(new CenManBatchCostAlarmUpdate()).getClass().getName()));

        GcqsQuerySystem pGcqsQuerySystem =null;

        try
        {
            pCenManBatchSessionObject.getConnection().setAutoCommit(false);

            // The query takes no arguments, but an empty argument list is still added for it.
            String strMethodName="CENMAN_EM_BATCH_CostAlarmList";

            Vector vec_ArgumentsForQuery1= new Vector();
            Vector vec_ArgumentsValues=new Vector();
            Vector vec_Results=new Vector();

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

            long[] lo_elementoConAlarma = new long[4];
            Vector vec_elementoConAlarma = new Vector();

            final long RESULT_SIZE = vec_Results.size();
            for (int i = 0; i < RESULT_SIZE ; i++)
            {
                 Vector vec_Aux = (Vector) vec_Results.elementAt(i);
                 ResultSet rs = (ResultSet)vec_Aux.elementAt(1);

                 while(rs.next())
                 {
                 	// A fresh array is needed per row because the vector keeps a reference to each
                 	// one.
                 	lo_elementoConAlarma=new long[4];

                 	// Columns 1 to 4 hold the element id, the yellow cost limit, the red cost
                 	// limit and the total cost, at indices 0 to 3.
                 	lo_elementoConAlarma[0] = rs.getLong(1);
            		lo_elementoConAlarma[1] = rs.getLong(2);
            		lo_elementoConAlarma[2] = rs.getLong(3);
            		lo_elementoConAlarma[3] = rs.getLong(4);

            		vec_elementoConAlarma.addElement(lo_elementoConAlarma);

                    //SETEO EL CAMPO cod_alarma_coste_mto=null en cenman_inventario
                    CenmanInvMantenimiento pCenmanInvMantenimiento =null;

                    pCenmanInvMantenimiento = CenmanInvMantenimiento.read(pCenManBatchSessionObject.getConnection(), lo_elementoConAlarma[0]);

                    // Every listed element's code is cleared before any is set, so an element
                    // under both limits ends with no alarm.
                    pCenmanInvMantenimiento.setNullCodAlarmaCosteMto();

                    pCenmanInvMantenimiento.update(pCenManBatchSessionObject.getConnection());
                 }
            }

            // This pass runs only after every result set is read, so no clear from the first pass
            // can overwrite a code set here.
            final long ELEM_SIZE = vec_elementoConAlarma.size();
            for (int int_cont = 0; int_cont < ELEM_SIZE; int_cont++)
            {
            	lo_elementoConAlarma = (long[]) vec_elementoConAlarma.elementAt(int_cont);
            	long loIdSecuencialElemento = lo_elementoConAlarma[0];
            	long loCosteMaximoAMA = lo_elementoConAlarma[1];
            	long loCosteMaximoROJO = lo_elementoConAlarma[2];
            	long loCosteTotal = lo_elementoConAlarma[3];
            	// The arguments go in the order yellow limit, red limit, then total. This differs
            	// from the breakdown batch, where the count comes first.
            	actualizaEstadoAlarma(loIdSecuencialElemento,
							           loCosteMaximoAMA,
							           loCosteMaximoROJO,
							           loCosteTotal,
							           pCenManBatchSessionObject.getConnection());
            }

            // There is a single commit for both passes, so a failure anywhere leaves all elements
            // as they were.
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
            pGcqsQuerySystem.closeStatements();
            // After a commit this has nothing to undo. On a GcgcCorruptedRegisterException or
            // BusinessRuleException, neither caught above, it discards the partial updates.
            pCenManBatchSessionObject.getConnection().rollback();
            Pool.getInstance().freeConnection( CenManBatchAlarmsHelper.getProfileDB(),(new CenManBatchCostAlarmUpdate()).getClass().getName(),pCenManBatchSessionObject.getConnection());
        }

    }//fin executeMaintenanceBusiness()

//------------------------------------------------------------------------


	/**
	 * Método privado para actualizar el estado de la alarma de coste
	 * de cada elemento
	 * @param loIdSecuencialElemento
	 * @param loCosteMaximoAMA
	 * @param loCosteMaximoROJO
	 * @param loCosteTotal
	 * @param conn
	 * @return bloqueo optimista del registro actualizado
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 */
	private static long actualizaEstadoAlarma(long loIdSecuencialElemento,
							                        	   long loCosteMaximoAMA,
							                        	   long loCosteMaximoROJO,
							                        	   long loCosteTotal,
							                        	   Connection conn)
								throws SQLException ,
										GcgcCorruptedRegisterException,
										BusinessRuleException

	{
		String Str_codAlarma = "";
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;

		// The record is read again on the same connection, so it sees the code cleared in the
		// first pass.
		pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialElemento);

		// Limits are inclusive and red is tested first. With yellow 1000 and red 5000, a total of
		// 999 gives no alarm, 1000 to 4999 give yellow, and 5000 or more give red.
		if (loCosteTotal >= loCosteMaximoROJO)
		{
			Str_codAlarma = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaCosteMto(Str_codAlarma);
		}
		else if (loCosteTotal >= loCosteMaximoAMA &&
				 !CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaCosteMto()))
		{
			// Yellow never replaces a red code already on the record, for example one set by an
			// earlier row for the same element.
			pCenmanInvMatenimiento.setCodAlarmaCosteMto(CenManShared.getYellowStateAlarm());
		}

		// The record is updated even when no limit is reached, keeping the code the first pass
		// left.
		pCenmanInvMatenimiento.update(conn);

		return pCenmanInvMatenimiento.getOptimistLock();

	}//fin actualizaEstadoAlarma

//------------------------------------------------------------------------


	/**
	 * Método main para llamada al Batch sin necesidad de usar un jobRunner
	 * @param args
	 */
	public static void main(String[] args)
	{
	    try
		{
            // Errors are only printed and logged, and main returns normally either way.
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
		catch(BusinessRuleException e)
		{
		    e.printStackTrace();
		    Log.getInstance().error(e.getMessage());
		}

	}//end of main()

}//fin de la clase CenManBatchCostAlarmUpdate
