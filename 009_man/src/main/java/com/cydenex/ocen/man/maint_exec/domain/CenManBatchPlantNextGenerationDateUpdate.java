/*
 * Moves the next-generation date of active maintenance templates to today once their trigger is
 * reached, for both counter-based and measure-based triggers. One named query method runs through
 * GcqsQuerySystem on a pooled connection with autocommit off and returns two result sets. The
 * first holds template id, current counter value and counter value for next generation. The second
 * holds template id, measured value, comparison value and operator. Qualifying rows are reloaded
 * as persistence objects, changed and written back, and the whole pass is committed once at the
 * end.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


public class CenManBatchPlantNextGenerationDateUpdate 
{

    public CenManBatchPlantNextGenerationDateUpdate() 
    {
    	
    }

    public String toString() 
    {
        StringBuffer cadena = new StringBuffer();
        cadena.append( ObjectAnalyzer.toString(this, false, true) );
        return cadena.toString();
    }


    /**
     * A null zone id selects the query over all active templates. Any other value selects the
     * variant that receives the zone and the element level.
     */
    public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcgcCorruptedRegisterException, GcqsQuerySystemException
    {

        GcqsQuerySystem querySystem = null;
        Date dateFecReferencia = null;
        CenManBatchSessionObject sessionObject = null;
        
        sessionObject  = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
        sessionObject.setConnection (Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),
                                                                      new CenManBatchPlantNextGenerationDateUpdate().getClass().getName()));
        try
        {
            sessionObject.getConnection().setAutoCommit(false);
            dateFecReferencia = new Date(new java.util.Date().getTime());
            
            Vector vecArgumentsForQuery1 = new Vector();
        	Vector vecArgumentsValues = new Vector();
            Vector vecResults = new Vector();
            long loIdAccionMto = 0, loValActual = 0, loValProxGen = 0;
	        double doValMedida = 0 ;
	        double doValMedidaComp = 0 ;
	        String strOperador = "" ;
        
	        String strMethodName = "";
	        if (loIdZonaHoraria==null)
	        {
	            strMethodName = "CENMAN_EM_BATCH_Round_NextGenerationDate";
	            vecArgumentsForQuery1.addElement( CenManShared.getEmActiveStateMaintenanceAction());
	        }
	        else
	        {
	            strMethodName = "CENMAN_EM_BATCH_Round_NextGenerationDate_by_node";
	            // For the node variant, the zone id, the element level from CenManShared and the
	            // active state code are added in this order, each as a string.
	            vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
	            vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
	            vecArgumentsForQuery1.addElement( CenManShared.getEmActiveStateMaintenanceAction());
	        }
	                    	                                                                    
	        // the same arguments are used by both queries (counters and measures)
	        vecArgumentsValues.addElement(vecArgumentsForQuery1);
            vecArgumentsValues.addElement(vecArgumentsForQuery1);
                    	
            querySystem = new GcqsQuerySystem (strMethodName,
                    vecArgumentsValues,
                    sessionObject.getSession().getUser().getId(),
                    sessionObject.getSession().getUser().getName(),
                    sessionObject.getSession().getProfile().getId(),
                    sessionObject.getSession().getLanguage().getLanguageCode(),
                    sessionObject.getSession().getCountry().getCountryCode());                                            
            
            querySystem.setConnection(sessionObject.getConnection());
            querySystem.execute();
		
            vecResults = querySystem.getResults();
			// Each result entry is a Vector holding its ResultSet at position 1. Entry 0 is read
			// as counter rows and entry 1 as measure rows.
			Vector vecAux = (Vector)vecResults.elementAt(0);
		    ResultSet rs = (ResultSet)vecAux.elementAt(1);
		    
			while(rs.next())
			{
				loIdAccionMto = rs.getLong(1);
				loValActual = rs.getLong(2);
     	        loValProxGen = rs.getLong(3);
     	       
     	        // Example: a current value of 1500 against a next-generation value of 1500
     	        // qualifies; 1499 does not.
     	        if ( loValActual >= loValProxGen )
                {
                	CenmanEmPlantillas pCenmanEmAccionMantenimiento = CenmanEmPlantillas.read(sessionObject.getConnection(), loIdAccionMto);
                	CenmanEmPlantGenContador pCenmanEmAcMtoGenContador = CenmanEmPlantGenContador.read(sessionObject.getConnection(), loIdAccionMto);
	            	// For calendar-flagged templates neither field changes, yet both records are
	            	// still written back below.
	            	if (!pCenmanEmAccionMantenimiento.getFlgCalendar())
	            	{
	            		pCenmanEmAccionMantenimiento.setFecProximaGen(dateFecReferencia);
	            		// Stores the counter value at which generation was reached, e.g. 1500, as
	            		// the last generation value.
	            		pCenmanEmAcMtoGenContador.setValUltGen(loValActual);
	            	}
	            	pCenmanEmAccionMantenimiento.update (sessionObject.getConnection());
                	pCenmanEmAcMtoGenContador.update (sessionObject.getConnection());          	
	            }    
            }
        	vecAux = (Vector)vecResults.elementAt(1);
		    rs = (ResultSet)vecAux.elementAt(1);      
        	
       	 while(rs.next())
		 {
			 loIdAccionMto = rs.getLong(1);
		     doValMedida = rs.getDouble(2);
		     doValMedidaComp = rs.getDouble(3);
		     strOperador = rs.getString(4);
       	 
		     // The operator helper compares the measured value with the comparison value. Unlike
		     // the counter branch, no calendar flag is checked here.
		     if (operator(doValMedida, doValMedidaComp, strOperador))
	         {
                CenmanEmPlantillas pCenmanEmAccionMantenimiento = CenmanEmPlantillas.read(sessionObject.getConnection(), loIdAccionMto);
                CenmanEmPlantGenMedida pCenmanEmAcMtoGenMedida = CenmanEmPlantGenMedida.read(sessionObject.getConnection(), loIdAccionMto);
		        pCenmanEmAccionMantenimiento.setFecProximaGen(dateFecReferencia);
		        // The measure record gets a fresh timestamp rather than dateFecReferencia, so its
		        // value is later than the template's by the time the pass has taken so far.
		        pCenmanEmAcMtoGenMedida.setFecProxGen(new Date(new java.util.Date().getTime()));
                pCenmanEmAccionMantenimiento.update (sessionObject.getConnection());
		        pCenmanEmAcMtoGenMedida.update (sessionObject.getConnection());
		      
		    }
       	 }
            
       	 // This is reached only when both loops finish. A failure in any read or update leaves
       	 // every change of the pass uncommitted.
       	 sessionObject.getConnection().commit();
        }
        catch(SQLException sqle)
        {
            Log.getInstance().error(sqle.toString());
            sessionObject.getConnection().rollback();
            throw sqle;
        }
        catch (GcqsQuerySystemException gcqse)
        {
            Log.getInstance().error(gcqse.toString());
            sessionObject.getConnection().rollback();
            throw gcqse;
        } 
        catch (CenBusinessRuleException e) 
        {
            // Wraps the business rule failure as an SQLException so callers see only the declared
            // types. The rollback in finally discards the uncommitted updates.
            Log.getInstance().error(e.toString());
            e.printStackTrace();
            throw new SQLException(e.toString());
        }
        finally
        {
            if (querySystem != null)
            {
                querySystem.closeStatements();
            }
            // Statements are closed and pending work is dropped before the pooled connection is
            // handed back, even after a commit.
            sessionObject.getConnection().rollback();
            Pool.getInstance().freeConnection( CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantNextGenerationDateUpdate().getClass().getName(), sessionObject.getConnection());
        }
    }
    
		// true when the measured value satisfies the comparison against the reference value
		private static boolean operator( double doValor, double doValorReferencia, String strOperador )
		{
			// Example with value 12 and reference 10: '>' and '>=' give true, while '<' and '<='
			// give false. A null or unrecognised operator such as '=' gives false.
			boolean booGenera = false;
			if( strOperador!=null ) 
			{
				if (strOperador.equals(">") && doValor > doValorReferencia) 
		            booGenera = true;
				if (strOperador.equals(">=") && doValor >= doValorReferencia) 
		            booGenera = true;				
				if (strOperador.equals("<") && doValor < doValorReferencia) 
		            booGenera = true;		
				if (strOperador.equals("<=") && doValor <=  doValorReferencia) 
		            booGenera = true;				
			}
			return booGenera;
		}

    
    
    public static void main(String[] args) 
    {
        try
        {
            long loIdZonaHoraria = 0;
            if (args.length!=0)
            {
                // A non-numeric argument throws NumberFormatException, which none of the catch
                // blocks below handle.
                loIdZonaHoraria = new Long(args[0]).longValue();
            }
            // The primitive is boxed to a Long, so main never passes null. It always runs the node
            // variant, with zone 0 when no argument is given.
            CenManBatchPlantNextGenerationDateUpdate.executeMaintenanceBusiness(loIdZonaHoraria);
            Log.getInstance().trace("Terminó Ok");
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Log.getInstance().error(e.getMessage());
        }
        catch (GcgcCorruptedRegisterException e)
        {
            e.printStackTrace();
            Log.getInstance().error(e.getMessage());
        }
        catch (GcqsQuerySystemException e)
        {
            e.printStackTrace();
            Log.getInstance().error(e.getMessage());
        }
    }  
}
