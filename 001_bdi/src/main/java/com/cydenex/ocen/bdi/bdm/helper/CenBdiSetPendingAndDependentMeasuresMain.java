package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Clase CenBdiSetPendingAndDependentMeasuresMain.
 * Marca como pendientes de recalculo las medidas indicadas y sus dependientes.
 */
public class CenBdiSetPendingAndDependentMeasuresMain {

    private static final String _KEY_DATABASE_ERROR          = "ErrorWhileOperatingDatabase";
    private static final String _NODE_PROPERTY               = "ocen.bdi.bdm.CenBdiSetPendingMeasures";  
    private static final String _CTE_DB                      = "dbProfile";

    /**
     * Este metodo crea un header y luego parametriza el mismo con los datos del usuario loguado,
     * llama al metodo setPendingMeasures cuyo job es el de setear las medidas y sus dependientes
     * como pendientes de recalculo y finalmente comitea
     * 
     * @param arg - los parametros son los siguientes: 
     * 		  arg[0] codigos de medidas separados por '-' (String)
     *        arg[1] fecha desde (String)
     * 		  arg[2] fecha hasta (String)
     * @see CenBdiSetPendingMeasuresHelper#setPendingMeasures(CenRqHeaderData, ArrayList, Timestamp, Timestamp, int)
     */
    public static void main(String[] arg)
    {
        // Filled from arg[0]. StringTokenizer skips empty tokens, so "5--7" yields [5, 7] and an
        // empty arg[0] yields an empty list.
        ArrayList         lstMeasureCodes = new ArrayList();  /* Lista de codigos de medidas. */
        CenRqHeaderData   header          = null;             /* Objeto header precargado para invocación. */
        Log               logInstance     = null;             /* Objeto log de Softfactory. */

            try {
                logInstance = Log.getInstance();

                /* Lee los 3 argumentos de entrada. */
                if (arg.length != 3) {
                    /* Mostrar error en caso de al menos un argumento inválido. */
                    logInstance.error("ERROR! Invalid Number of Arguments");
                } else {
                    String sMeasureCode = arg[0];
                    StringTokenizer st = new StringTokenizer(sMeasureCode,"-");
                    
                    while (st.hasMoreTokens()) {
                    	 // Each code is stored as a Long because setPendingMeasures casts every
                    	 // element to Long. A non-numeric code throws NumberFormatException, which
                    	 // none of the catches below handles.
                    	 lstMeasureCodes.add(Long.valueOf(st.nextToken()));
                    }
                    /* Fechas desde y hasta como Timestamp de SQL. */
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    // Only dd-MM-yyyy is accepted, and the result is local midnight. The default
                    // parser is lenient, so an out-of-range day or month rolls over instead of
                    // failing.
                    Timestamp tsDateIni = new Timestamp(sdf.parse(arg[1]).getTime());
                    Timestamp tsDateFin = new Timestamp(sdf.parse(arg[2]).getTime());
                    /* Se crea el objeto header y se llena a partir de las propiedades. */
                    header = new CenRqHeaderData();
                    
                    // Takes a pooled connection with auto-commit off and stores it in the header.
                    // The finally block relies on the header to roll it back and free it.
                    CenBdiSetPendingMeasuresHelper.fillHeader(header);

                    // The last argument reaches CenBdiMarkAllMeasuresData.setLevels. This entry
                    // point passes 2 where CenBdiSetPendingMeasuresMain passes 0.
                    CenBdiSetPendingMeasuresHelper.setPendingMeasures(header, lstMeasureCodes, tsDateIni, tsDateFin, 2);
                    /* El proceso termino correctamente por lo que se realiza el COMMIT de la transaccion. */
                    header.getConn().commit();
                }
            }
            catch (ParseException pe)
            {
                logInstance.error("ERROR! Invalid Date Format");
            }
            catch (BusinessRuleException bre)
            {
                bre.printStackTrace();
                /* Muestra el STACK TRACE y registra el error en la bitacora (log). */
                header.getLog().error("Exit of CenBdiSetPendingAndDependentMeasuresMain with error: " + bre.getMessage());
            }
        
            catch (SQLException sqle)
            {
                sqle.printStackTrace();
                /* Muestra el STACK TRACE y registra el error en la bitacora (log). */
                String sMessage = String_helper.format(header.getErrBundle().getString(_KEY_DATABASE_ERROR), sqle.getMessage(), new Integer(0));
                header.getLog().error("Exit of CenBdiSetPendingAndDependentMeasuresMain with error: " + sMessage);
            }
       
         
            finally
            {
                /* Asegura la libreracion de los recursos. */
                if (   ( header         != null  )
                        && ( header.getConn() != null  ) ){

                    try {
                        // Runs on every path. After a successful commit nothing is pending, so it
                        // only discards work when the commit was not reached.
                        header.getConn().rollback();
                    } catch (Exception e) {
                        header.getLog().error("Error in rollback" + e.toString());
                    }


                    // Uses the same node and dbProfile key as obtenerConexion, so the connection
                    // goes back to the pool profile it came from.
                    Properties propiedades = PropertiesLoader.getInstance().getProperties(_NODE_PROPERTY);

                    String profileDb 		 = propiedades.getProperty(_CTE_DB);

                    Pool.getInstance().freeConnection(profileDb, header.getConn());
                }

            }
    }
   
}
