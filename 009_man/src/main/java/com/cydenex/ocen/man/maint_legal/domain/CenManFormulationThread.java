/*
 * Recomputes formulation values in a background thread for every equipment linked to one
 * regulation id. setDataExecution must be called before start(), because run reads the id, the
 * execution object and the recalculation flag it stores. run takes a pooled connection and loads a
 * CenManFormulationEvaluation with that regulation's characteristics. It then walks the equipment
 * rows returned by the query system and, for each one, evaluates formulas, applies the inhibited
 * check, saves the record and clears its pending-recalculation flag, committing in batches.
 * Checked exceptions it catches are turned into business exceptions and logged, not rethrown,
 * since run cannot throw them.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Each instance handles one regulation per start(); all state is set by setDataExecution and read
 * by run.
 */
public class CenManFormulationThread extends Thread {
    private ExecuteObject object;
    /**
     * Regulation id passed to loadCharacteristic and to the equipment query.
     */
    private long loIdReglamento;
    /**
     * Requests that only equipment flagged as pending be processed, but only if the installation
     * parameter also enables it.
     */
    private boolean recalPend=false;
    
    /**
     * Company sequence used in the filter that looks up the installation parameter.
     */
    private final static long _ID_SECUENCIAL_EMPRESA = 1;
    private final static int  _ERROR_BUSSINES_CODE = -100;
    private final static String _INVALID_XML_FORMAT         = "InvalidXMLFormat";
    private final static String _CORRUPTED_REGISTER         = "CorruptedRegister";
    private final static String _CANT_MAKE_ACTION_IN_TABLE  = "CantMakeActionInTable";
    private final static String _ERROR_FORMUL               = "ErrorInFormul";
    
    private static final String   _CLASS_NAME    = "com.cydenex.ocen.man.maint_legal.domain.CenManFormulationThread";     
    /**
     * Index passed to String_helper.format together with each bundle message.
     */
    private static final int _INPUT = 0;


    /**
     * Stores the inputs for run; call it before start(), otherwise run dereferences a null object
     * and fails on its first line.
     */
    public void setDataExecution(long loIdReglamento, ExecuteObject object, boolean booRecalc)
                    throws CenBusinessRuleException {
        this.loIdReglamento = loIdReglamento;
        this.object = object;
        this.recalPend=booRecalc;
    }

    public void run() {        
        Connection conn = null;
        Pool dbPool = null;
        CenManFormulationEvaluation formulador = null;
        Log log = Log.getInstance() ;
        Long loIdEquip=null;
        Long loPendCalc=null;
        CenmanMlValEquipAct pEquip=null;
        CenmanMlReglamentoEquipos pReglEquip=null;
        String key = "";
        
        try {                      
            // The requesting user's id, stamped as update user on every record this run saves.
            final String strUserId = String.valueOf(object.getRequest().getUser().getId());
            // Runtime class name, recorded as update program on each saved record.
            final String strClassName = this.getClass().getName() ;
            dbPool = Pool.getInstance() ;
            // The connection is opened under the fixed _CLASS_NAME, and the same name is used when
            // it is handed back to the pool in finally.
            conn = dbPool.getConnection("dbcenman", _CLASS_NAME);   
            log.trace("Thread FORMULADOR inicio reglamento:"+loIdReglamento);
            
            boolean booParamRecalc=false;
            // booParamRecalc is true only when pending-only recalculation was requested and the
            // installation parameter is enabled; otherwise it stays false and every equipment row
            // is processed.
            if (recalPend) booParamRecalc=checkParamInstalcRecalcEquipPend(conn);
            Log.getInstance().info("Parámetro recalcular pendientes:"+booParamRecalc);
            
            /* *********************************************************
             * Crear el contexto para la evaluación de las fórmulas   
             ***********************************************************/
            formulador = new CenManFormulationEvaluation();
            formulador.setConnection(conn);
            // The characteristics must be loaded before executeOperation is called for any
            // equipment in the loop.
            formulador.loadCharacteristic(loIdReglamento,object);
                  
            /*******************************************************
             * Query system 
             *******************************************************/       
            Object[][] obQueryValue = new Object[1][1];
            // The regulation id is the only query parameter, placed at row 0, column 0.
            obQueryValue[0][0] = new Long(loIdReglamento); 
            
            List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
                                                             "CENMAN_ML_obtainEquipment",
                                                             object.getRequest(),
                                                             object.getBundle(),
                                                             conn);              
            long locont=1;
            if(!vecQS.isEmpty()) {
                // The query result's first element is itself a Vector of rows; each row is an
                // Object[] whose column 0 is the equipment id and column 1 the pending flag.
                List vecValue = (Vector)((Vector) vecQS).elementAt(0);
                long lTam = vecValue.size();  
                for(int i = 0 ; i < lTam ; i++) {
                   // Obtener valores por fila
                   final Object[] objRow = (Object[])(((Vector) vecValue).elementAt(i));                    
                   // Null or empty rows are skipped without being counted toward the commit batch.
                   if(objRow != null && objRow.length > 0) {
                       // Both columns are parsed from their string form, so any numeric type
                       // returned by the query is accepted.
                       loIdEquip =  new Long( String.valueOf(objRow[0]) );
                       loPendCalc =  new Long( String.valueOf(objRow[1]) );
                       // Example: with booParamRecalc true, a row whose pending flag is 0 is
                       // skipped and a row with 1 is processed; with it false, both are processed.
                       if ( !booParamRecalc || ( booParamRecalc && loPendCalc.longValue()==1) )
                       {                       
                           // leer la fila de ml_val_equip_act
                           pEquip= CenmanMlValEquipAct.read(conn, loIdEquip);
                           // actualizar parámetros de formulación
                           pEquip = formulador.executeOperation(pEquip,object);
                           // java.sql.Date built from the current time in milliseconds.
                           pEquip.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                           pEquip.setUpdateUser(strUserId);
                           pEquip.setUpdateProgram(strClassName);
                           log.trace("Equipo Actualizado: "+i +" / id_ml_reg_equipos:"+pEquip.getIdMlRegEquipos());
                           // comprobar si el equipo está inhibido
                           pEquip = formulador.actuacionInhibida(pEquip, object);
                           // actualizar equipo
                           pEquip.update(conn);
                           // Reads the regulation-equipment link by the id carried on the
                           // equipment record; if none is found, no flag is cleared.
                           pReglEquip=CenmanMlReglamentoEquipos.read(conn,pEquip.getIdMlRegEquipos());
                           if (pReglEquip!=null) {
                               // Clearing the pending flag on the link record marks this equipment
                               // as recalculated.
                               pReglEquip.setFlgPteRecalcular(false);
                               pReglEquip.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
                               pReglEquip.setUpdateUser(strUserId);
                               pReglEquip.setUpdateProgram(strClassName);
                               pReglEquip.update(conn);
                           }
                           
                           // Si pendientes de grabación superan 50 se hace commit
                           if (locont>50) {
                               conn.commit();
                               log.trace("Commit cada 50 registros;");
                               locont=1;
                           } else {
                               locont++;
                           } // if locont
                       } 
                   } // if obRow null
               } // for
            } // if vecQS
            // Commits the rows left after the last batch; it also runs when no rows matched.
            conn.commit();
            log.trace("Commit final");
                     
            log.trace("Thread FORMULADOR fin reglamento:"+loIdReglamento);
            
        } catch (InvalidRequest e) {            
            // Each handler maps its exception type to a bundle key, builds the message, converts
            // and logs it. Nothing is rolled back here, so batches already committed inside the
            // loop stay committed.
            key = _INVALID_XML_FORMAT;
            final String strMessage = String_helper.format( object.getBundleValue(key),
                                              new Integer(_INPUT) );           
            final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException( e,
                                                                                                _ERROR_BUSSINES_CODE,
                                                                                                key,
                                                                                                strMessage);
            log.error(String.valueOf(cenException));            
        } catch (SQLException e) {
            key = _CANT_MAKE_ACTION_IN_TABLE;
            final String strMessage = String_helper.format( object.getBundleValue(key),
                                              new Integer(_INPUT) );
            final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException( e,
                                                                                                _ERROR_BUSSINES_CODE,
                                                                                                key,
                                                                                                strMessage);
            log.error(String.valueOf(cenException));            
         } catch (GcqsQuerySystemException e) {
            key = _CANT_MAKE_ACTION_IN_TABLE;
            final String strMessage = String_helper.format( object.getBundleValue(key),
                                              new Integer(_INPUT) );
            final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException( e,
                                                                                                _ERROR_BUSSINES_CODE,
                                                                                                key,
                                                                                                strMessage);
            log.error(String.valueOf(cenException));            
         } catch (GcgcCorruptedRegisterException e) {
            key = _CORRUPTED_REGISTER;
            final String strMessage = String_helper.format( object.getBundleValue(key),
                                              new Integer(_INPUT) );
            final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException( e,
                                                                                                _ERROR_BUSSINES_CODE,
                                                                                                key,
                                                                                                strMessage);
            log.error(String.valueOf(cenException));            
         } catch (CenBusinessRuleException e) {
            // Business rule errors, such as those raised by the formula evaluator or the parameter
            // lookup, are reported under the formula-error key.
            key = _ERROR_FORMUL;
            final String strMessage = String_helper.format( object.getBundleValue(key),
                                              new Integer(_INPUT) );
            final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException( e,
                                                                                                _ERROR_BUSSINES_CODE,
                                                                                                key,
                                                                                                strMessage);
            log.error(String.valueOf(cenException));            
         } finally {
            // The connection is returned to the pool first. It is then closed if still open, and
            // conn is cleared.
            dbPool.freeConnection("dbcenman", _CLASS_NAME, conn);
        	// cerrar conexión
            try {
                if(conn!=null) {
                    if (!conn.isClosed()) conn.close();
                }                    
            } catch (SQLException e) {
				e.printStackTrace();
			}
            conn = null;
        }     

    }
        
    /**
     * Comprobar el parámetro para recalcular los equipos pdtes.
     * @param conn Con. BD
     * @return boolean
     * @throws CenBusinessRuleException, SQLException
     */
    private static boolean checkParamInstalcRecalcEquipPend(Connection conn)
                            throws CenBusinessRuleException,
                            SQLException {      
       	// Stays false unless exactly one parameter row matches and its value equals the enabled
       	// marker.
       	boolean booResult=false;
       	Vector vecParam=null;       	
       	CenmanParametrizacionInstalc pParametrizacionInstalc=null;
         	           
       	try {            
       	    // Buscar parámetro 
       	    vecParam = CenmanParametrizacionInstalc.search(
       	             conn,
       	            "cod_parametro='"+CenManShared.getEnableRecalcEquipPendMtl()+"' and id_secuencial_empresa="+_ID_SECUENCIAL_EMPRESA,
       	            null);
       	    // si no encuentra o es múltiple terminar.
       	    if ( vecParam.size() != 1 ) {
       	        // A missing parameter or duplicate rows for the same code and company both count
       	        // as disabled.
       	        booResult=false;       	        
       	    } else {       	                	        
       	        pParametrizacionInstalc =(CenmanParametrizacionInstalc) vecParam.elementAt(0);            
       	        // The value is compared with CenManShared.getManEnabled() by equals, which is
       	        // case-sensitive.
       	        if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) booResult=true;
       	    }

       	} catch (SQLException e) {
       	    // The SQLException is rethrown unchanged, so run's SQLException handler reports it.
       	    throw e;
       	}
       	    
       	return booResult;
    }           
}
