package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Clase CenBdiSetPendingMeasuresMain
 */
public class CenBdiSetPendingMeasuresMain {

    private static final String _GET_MEASURES_METHOD         = "CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC";  
    private static final int _ERROR_BUSINESS_CODE            = -100;
    private static final String _KEY_DATABASE_ERROR          = "ErrorWhileOperatingDatabase";
    private static final String _KEY_QS_ERROR                = "ErrorWhileOperatingQuerySystem";
    private static final String _NODE_PROPERTY               = "ocen.bdi.bdm.CenBdiSetPendingMeasures";
    private static final String _CTE_DB                      = "dbProfile";

    /**
     * Este metodo crea un header y luego parametriza el mismo con los datos del usuario loguado,
     * llama al metodo setPendingMeasures cuyo job es el de setear las medidas como pendientes
     * de recalculo y finalmente comitea
     * 
     * @param arg - los parametros son los siguientes: 
     * 		  arg[0] codigos de tipos de medidas separados por '-' (String)
     *        arg[1] ID de la ubicacion (Long)
     *        arg[2] fecha desde (Date)
     * 		  arg[3] fecha hasta (Date)
     * @see CenBdiSetPendingMeasuresHelper#setPendingMeasures(CenRqHeaderData, ArrayList, Timestamp, Timestamp, int)
     */
    public static void main(String[] arg)
    {
    	ArrayList         lstMeasuresTypeCodes = new ArrayList();  				/* Codigo de tipos de medidas. */
        ArrayList         lstMeasureCodes = null;  								/* Lista de codigos de medidas. */
        CenRqHeaderData   header          = null;             					/* Objeto header precargado para invocación. */

            try {

                /* Lee los 4 argumentos de entrada. */
                if (arg.length != 4) {

                    /* Mostrar error en caso de al menos un argumento invalido. */
                	Log.getInstance().error("ERROR! Numero de argumentos invalido");
                } else {

                	
                    String sMeasuresTypeCodes= arg[0];
                    StringTokenizer st = new StringTokenizer(sMeasuresTypeCodes,"-");                   
                    while (st.hasMoreTokens()) {
                    	// Type codes stay as strings, unlike the numeric measure codes in
                    	// CenBdiSetPendingAndDependentMeasuresMain. Empty tokens are skipped.
                    	lstMeasuresTypeCodes.add(st.nextToken());                    	
                    } 
                    
                    // A non-numeric location ID throws NumberFormatException, which none of the
                    // catches below handles.
                    Long idSecEle 		 = Long.valueOf(arg[1]);
                    
                    /* Fechas desde y hasta como Timestamp de SQL. */
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                   
                    // Only dd-MM-yyyy is accepted, parsed leniently to local midnight. A value
                    // that cannot be parsed lands in the ParseException catch.
                    Timestamp tsDateIni = new Timestamp(sdf.parse(arg[2]).getTime()); 
                    Timestamp tsDateFin = new Timestamp(sdf.parse(arg[3]).getTime()); 
                    header = new CenRqHeaderData();
                    
                    // This must run before getMeasuresCodeList, which takes the connection,
                    // language and country from the header.
                    CenBdiSetPendingMeasuresHelper.fillHeader(header);

                    // An empty result is not an error. setPendingMeasures still runs, and the
                    // transaction is still committed.
                    lstMeasureCodes = getMeasuresCodeList(header, lstMeasuresTypeCodes, idSecEle); 
                    
                    // Passes 0 where CenBdiSetPendingAndDependentMeasuresMain passes 2. The value
                    // reaches CenBdiMarkAllMeasuresData.setLevels.
                    CenBdiSetPendingMeasuresHelper.setPendingMeasures(header, lstMeasureCodes, tsDateIni, tsDateFin, 0);
                    
                    /* El proceso termino correctamente por lo que se realiza el COMMIT de la transaccion. */
                    header.getConn().commit();
                }
            }
            catch (ParseException pe)
            {
            	/* Registra el error en la bitacora (log). */
                Log.getInstance().error("ERROR! Ivalid Number of Arguments");
            }
            catch (BusinessRuleException bre)
            {
                bre.printStackTrace();
                /* Muestra el STACK TRACE y registra el error en la bitacora (log). */
                header.getLog().error("Exit of CenBdiSetPendingMeasuresMain with error: " + bre.getMessage());
            }
        
            catch (SQLException sqle)
            {
                sqle.printStackTrace();
                /* Muestra el STACK TRACE y registra el error en la bitacora (log). */
                String sMessage = String_helper.format(header.getErrBundle().getString(_KEY_DATABASE_ERROR), sqle.getMessage(), new Integer(0));
                header.getLog().error("Exit of CenBdiSetPendingMeasuresMain with error: " + sMessage);
            }
            
            finally
            {
                /* Asegura la libreracion de los recursos. */
                if (   header         != null
                	&& ( header.getConn() != null  ) ){

                    try {
                        // Runs on every path. After a successful commit nothing is pending, so it
                        // only discards uncommitted work.
                        header.getConn().rollback();
                    } catch (Exception e) {
                        header.getLog().error("Error in rollback" + e.toString());
                    }


                    // Uses the same node and dbProfile key that were used to obtain the
                    // connection, so it returns to the same pool profile.
                    Properties propiedades = PropertiesLoader.getInstance().getProperties(_NODE_PROPERTY);
            		String profileDb = propiedades.getProperty(_CTE_DB);
                    
                    Pool.getInstance().freeConnection(profileDb, header.getConn());
                }

            }
    }
    
    /**
     * Retorna una List con los codigos de medidas correspondientes a los tipos de medida ingresados como parametro, de la ubicacion con el ID ingresado como parametro.
     * Utiliza el system query de nombre CENBDI_BDM_GET_MEASURES_TO_SET_PENDING_RECALC.
     * 
     * @param header, el header con todos los parametros y variables de inicializacion necesarios.
     * 
     * @param lstMeasuresTypeCodes, la lista de codigos de los tipos de medida para los que se buscan las medidas.
     * 
     * @param idSecEleUbi, el ID de la ubicacion de las medidas.
     * 
     * @return lstMeasureCodes, la lista de codigos de las medidas a setear como pendientes de recalculo.
     * 
     * @throws CenBusinessRuleException, excepcion de regla de negocio.
     * 
     */
    private static ArrayList getMeasuresCodeList(CenRqHeaderData header, ArrayList lstMeasuresTypeCodes, Long idSecEleUbi) throws CenBusinessRuleException {
  
      
      ArrayList lstMeasureCodes                        	= new ArrayList();
      GcqsQuerySystem          querySystem             	= null;
      ResultSet                rs                      	= null;
      Vector 				   aux 							= new Vector();
            
      try
      {
    	  
    	  // Copied into an array in input order, with duplicates kept.
    	  String[] aTypeCodes = new String[lstMeasuresTypeCodes.size()]; 
    	  for (int iType=0; iType<lstMeasuresTypeCodes.size(); iType++) { 
    		  aTypeCodes[iType] = (String)lstMeasuresTypeCodes.get(iType);
    	  }
    	  // The query arguments are the location ID as text followed by the type code array. The
    	  // pair is wrapped as the single entry of vecArgumentsValues.
    	  aux.addElement(idSecEleUbi.toString());
    	  aux.addElement(aTypeCodes);
    	  

          Vector        vecArgumentsValues   =    new Vector();            
          vecArgumentsValues.addElement(aux);
          
          
          querySystem = new GcqsQuerySystem (_GET_MEASURES_METHOD, vecArgumentsValues, 0L, "", 0L, header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());

          // Uses the header's connection, so the query runs inside the transaction that main later
          // commits or rolls back.
          querySystem.setConnection(header.getConn());
              
          querySystem.execute();
          rs = querySystem.getResultSet   (_GET_MEASURES_METHOD);
         
          
          while (rs.next()) {
          	// getLong turns a SQL NULL into 0, and duplicate codes are kept.
          	lstMeasureCodes.add(new Long(rs.getLong("COD_MEDIDA")));
          }
              
      }
      catch (GcqsQuerySystemException gde)
      {
          gde.printStackTrace();
          String sMessage = String_helper.format(header.getErrBundle().getString(_KEY_QS_ERROR), gde.getMessage(), new Integer(0));
          throw Exception_helper.convertToCenBusinessRuleException(gde, _ERROR_BUSINESS_CODE, _KEY_QS_ERROR, sMessage);
      }
      catch (SQLException e)
      {
        e.printStackTrace();
        String sMessage = String_helper.format(header.getErrBundle().getString(_KEY_DATABASE_ERROR), e.getMessage(), new Integer(0));
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSINESS_CODE, _KEY_DATABASE_ERROR, sMessage);
      }
      finally
      {
          // Close failures are only logged. They neither replace an exception already being thrown
          // nor discard the list.
          try {
            if (querySystem != null)
              querySystem.closeStatements();

            if (rs != null)
              rs.close();
          }
          catch (SQLException sqle) {
            Log.getInstance().error(Exception_helper.getStackTrace(sqle));
          }
      }

      return lstMeasureCodes;

    }
}
