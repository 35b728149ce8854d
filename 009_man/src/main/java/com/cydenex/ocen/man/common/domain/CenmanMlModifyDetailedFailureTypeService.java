/*
 * Updates one failure (avería) record and then builds or removes, branch by branch, its four-level
 * chain of symptom, effect, cause and corrective action. executeBusiness takes the connection from
 * the ExecuteObject, turns autocommit off and calls modifyAveria and then modifyTipoAveria on that
 * one connection. It commits through the object and stores a result that carries the failure id
 * and the optimistic lock. On the insert path, each level's lookup-or-create helper passes its id
 * to the next level. On the delete path, the corrective action id is found by a named system
 * query, and the deletion climbs upward while parents are left with no children. SQL, register and
 * request errors become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManMlModifyDetailedFailureTypeResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManMlModifyDetailedFailureTypeRequest;
import com.cydenex.ocen.man.common.servlets.ICenManMlModifyDetailedFailureTypeResult;
import com.cydenex.ocen.man.inventory.persistence.CenmanAcCorrectora;
import com.cydenex.ocen.man.inventory.persistence.CenmanCausa;
import com.cydenex.ocen.man.inventory.persistence.CenmanEfecto;
import com.cydenex.ocen.man.inventory.persistence.CenmanSintoma;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Servicio encargado de realizar la actualización de un Fallo de Detalle sobre la tabla CENMAN_TIPO_AVERIA,
 * insertando o borrando las ramas de síntoma, efecto, causa y acción correctora indicadas.
 * La comprobación y el proceso se basa en la comprobación de los datos en la BD, es decir
 * si el síntoma existe se pasa a la siguiente fase del árbol; si no existe se crea para la avería,
 * luego si existe el efecto se aplica a la siguiente fase, de lo contrario se crea.
 */
public class CenmanMlModifyDetailedFailureTypeService extends CenManStandardService {

    /**
     * Bundle key used both as key and as message text when the request or result XML cannot be
     * handled.
     */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    //Mensaje de un error cualquiera
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

    /**
     * Runs the whole modification as one unit on the object's connection. The logger field is
     * assigned here, and every helper that traces through it relies on this method having run
     * first.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{


        long idAveria = 0;

        Connection conn = null;

        CenManMlModifyDetailedFailureTypeResultDOMImpl result_dom = null;
        conn = object.getConnection();
        logger = Log.getInstance();
        try{
            // With autocommit off, the failure update and every branch insert or delete stay
            // uncommitted until object.commit(). An exception thrown before that point skips the
            // commit.
            conn.setAutoCommit(false);
            Request req = object.getRequest();

            ICenManMlModifyDetailedFailureTypeRequest rqDetFailType = null;

            ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType rqData = null;
            ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData rqAveria = null;

            // The generic request must be the modify-detailed-failure-type request type; the cast
            // is what gives access to its failure data.
            rqDetFailType = (ICenManMlModifyDetailedFailureTypeRequest)req;
            //Comprobando si existen datos de la avería en el request
            rqData = rqDetFailType.getCenmanMlModifyDetailedFailureType();
            // The AveriaData block holds the list of branch entries that modifyTipoAveria
            // processes.
            rqAveria = rqData.getAveriaData();

            logger.trace(toString()+"Inciando modificación de fallo tipo de servicio...");

            // modifyAveria returns the id from the request unchanged, even when no record with
            // that id exists, so branch processing still runs against that id.
            idAveria = modifyAveria(rqData, object);
            modifyTipoAveria(rqAveria, idAveria,object);

            logger.trace("Se va realizar el commit....");
            // The result is built only after a successful commit, so a failed commit never
            // produces a result object.
            object.commit();

            // The lock placed in the result is the value the client sent in the request, not one
            // read back from the updated record.
            result_dom = obtainResult(idAveria, rqData.getOptimistLock());

            logger.trace("Finaliza modificación fallo tipo de servicio...");
            object.setBusinessObject (result_dom);

        }catch(SQLException e){
            String strKEY = "ErrorWhileOperatingDatabase";
            // The database error text is the bundle message for this key, formatted with this
            // class name.
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY), getClass().getName());
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strMESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
            // Unlike the SQL case, this uses the bare key as the message instead of a bundle
            // lookup.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML,_ERROR_XML);
        }
    }
    
    /**
     * Reads the CENMAN_TIPO_AVERIA row by id. If the row is found, it overwrites description,
     * optimistic lock, technical group, stop flag and audit fields, then calls update. If no row
     * is found it changes nothing.
     */
    protected long modifyAveria (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType rqData, ExecuteObject object) 
    							throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
        
        CenmanTipoAveria recordTipoAveria = null;
        Connection conn = null;
        long user = object.getRequest().getUser().getId();
        long idAveria = rqData.getIdAveria();
        long optLock;
        String desAveria = rqData.getDesAveria();
        optLock = rqData.getOptimistLock();
        
        conn = object.getConnection();
        //Modificando la avería a través del record
        recordTipoAveria = CenmanTipoAveria.read(conn, idAveria);
        if (recordTipoAveria != null) {
            recordTipoAveria.setDesAveria(desAveria);
            // Places the lock value sent by the client on the record, replacing the value that was
            // just read.
            recordTipoAveria.setOptimistLock (optLock);
            Log.getInstance().info("Guardando grupo técnico:"+rqData.getCodGrupoTecnico());
            // A null technical group clears the column explicitly rather than keeping the stored
            // value.
            if (rqData.getCodGrupoTecnico()!=null) {
                recordTipoAveria.setCodGrupoTecnico(rqData.getCodGrupoTecnico());
            } else {
                recordTipoAveria.setNullCodGrupoTecnico ( );
            }
            // The flag becomes true only for the value 1. For example, 0 or 2 both give false, and
            // a missing flag also gives false.
            if (rqData.getFlgParada()!=null) {
                recordTipoAveria.setFlgParada(rqData.getFlgParada().longValue()==1);
            } else {
                recordTipoAveria.setFlgParada(false);
            }       
            // The audit date is a java.sql.Date taken from the current time, the user is the
            // request user's id as text, and the program is this class name.
            recordTipoAveria.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            recordTipoAveria.setUpdateUser(String.valueOf(user));
            recordTipoAveria.setUpdateProgram(getClass().getName());
            recordTipoAveria.update (conn);
        }
        
        return idAveria;
    }
    
    /**
     * Walks the branch entries in request order. Action "I" (in any case) builds the branch, "B"
     * deletes it, and any other action is skipped. getAccion() is expected to be non-null.
     */
    protected void modifyTipoAveria (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData rqAveria, long idAveria, ExecuteObject object) 
                                    throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
    
        ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData rqTipoAveria = null;
        
        Connection conn = null;
        
        // idAcCorrect is declared once for the whole loop, but each "B" entry reassigns it before
        // it is checked.
        long idAcCorrect = 0, user;
        long numTiposAveria;
        
        user = object.getRequest().getUser().getId();
        numTiposAveria = rqAveria.getTipoAveriaDataCount();
        conn = object.getConnection();

        /*Se entra en un bucle para distinguir los TiposAveria (hijos) a insertar o borrar*/
        for (int i=0; i<numTiposAveria; i++){
            rqTipoAveria = rqAveria.getTipoAveriaData(i);
            
            if(rqTipoAveria.getAccion().equalsIgnoreCase("I")) {
                
                insertTipoAveria (rqTipoAveria, idAveria, conn, user);
                
            } else if (rqTipoAveria.getAccion().equalsIgnoreCase("B")) {
                /*Solo se borra la rama si se encuentra la acción correctora*/
                idAcCorrect = getIdAcCorrectora (rqTipoAveria, idAveria, object);
                // Zero means the query found no chain matching the four codes under this failure,
                // so that entry deletes nothing.
                if (idAcCorrect>0) {
                    deleteTipoAveria(rqTipoAveria, idAcCorrect, object);
                }
            }
        }        
    }

    /*Escapa las comillas simples de un valor que se incluye en una condicion SQL*/
    private static String escapeSql (String value) {
        // Doubling single quotes keeps the value as one SQL literal; for example AB'C becomes
        // AB''C inside the condition.
        return value == null ? null : value.replace("'", "''");
    }

    /*Busca el síntoma de la avería y lo crea si no existe; devuelve su id*/
    protected long inSint (String codSintoma, long idAveria, Connection conn, long user) throws InvalidRequest, SQLException {
        
        Vector vAux = null;
        // The symptom is matched by code within this failure only, so the same code under another
        // failure is a separate row.
        String sqlCodSintoma = "COD_SINTOMA = '"+escapeSql(codSintoma)+"' AND "+"ID_AVERIA = "+idAveria;
        long idSintoma = 0;
        CenmanSintoma sintoma = null;

        // Only the first match is used; if the search returns several rows, the rest are ignored.
        vAux = CenmanSintoma.search(conn,sqlCodSintoma,"");
        
        /*Si ya existe se reutiliza; si no, se crea*/
        if (!vAux.isEmpty()) {
            sintoma = (CenmanSintoma)vAux.elementAt(0);
        } 
        else{
            sintoma = new CenmanSintoma();
            sintoma.setCodSintoma(codSintoma);
            sintoma.setIdAveria(idAveria);
            sintoma.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            sintoma.setOptimistLock(0);
            sintoma.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            sintoma.setUpdateProgram(getClass().getName());
            sintoma.setUpdateUser(String.valueOf(user));
            // newId assigns the key before insert, so getIdSintoma below returns it as the parent
            // id for the effect level.
            sintoma.newId(conn);
            sintoma.insert(conn);
        }
        // The same trace line is written when an existing symptom is reused.
        logger.trace("Se ha insertado el síntoma...."+codSintoma);
        idSintoma = sintoma.getIdSintoma();
        return idSintoma;
    }
    
    protected long inEffe (String codEfecto, long idSintoma, Connection conn, long user) 
    	throws InvalidRequest, SQLException {

        Vector vAux = null;
        // The effect is scoped to its symptom id, so equal effect codes under different symptoms
        // are distinct rows.
        String sqlCodEfecto = "COD_EFECTO = '"+escapeSql(codEfecto)+"' AND "+"ID_SINTOMA = "+idSintoma;
        long idEfecto = 0;
        // This new instance is replaced by the found row when one exists; only the create path
        // fills and inserts it.
        CenmanEfecto efecto = new CenmanEfecto();
        
        vAux = CenmanEfecto.search(conn,sqlCodEfecto,"");
        
        /*Si ya existe se reutiliza; si no, se crea*/
        if (!vAux.isEmpty()) {
            efecto = (CenmanEfecto)vAux.elementAt(0);
        } 
        else{
            efecto.setCodEfecto(codEfecto);
            efecto.setIdSintoma(idSintoma);
            efecto.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            efecto.setOptimistLock(0);
            efecto.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            efecto.setUpdateProgram(getClass().getName());
            efecto.setUpdateUser(String.valueOf(user));
            efecto.newId(conn);
            efecto.insert(conn);
        }
        logger.trace("Se ha insertado el efecto...."+codEfecto);
        idEfecto = efecto.getIdEfecto();
        return idEfecto;
    }
    
    protected long inCaus (String codCausa, long idEfecto, Connection conn, long user) 
    	throws InvalidRequest, SQLException {

        Vector vAux = null;
        // The cause is matched by code under the given effect id, following the same
        // reuse-or-create rule as the upper levels.
        String sqlCodCausa = "COD_CAUSA = '"+escapeSql(codCausa)+"' AND "+"ID_EFECTO = "+idEfecto;
        long idCausa = 0;
        CenmanCausa causa = new CenmanCausa();
        
        vAux = CenmanCausa.search(conn,sqlCodCausa,"");
        
        /*Si ya existe se reutiliza; si no, se crea*/
        if (!vAux.isEmpty()) {
            causa = (CenmanCausa)vAux.elementAt(0);
        } 
        else{
            causa.setCodCausa(codCausa);
            causa.setIdEfecto(idEfecto);
            causa.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            causa.setOptimistLock(0);
            causa.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            causa.setUpdateProgram(getClass().getName());
            causa.setUpdateUser(String.valueOf(user));
            causa.newId(conn);
            causa.insert(conn);
        }
        logger.trace("Se ha insertado la causa...."+codCausa);
        idCausa = causa.getIdCausa();
        return idCausa;
    }
    
    protected long inAcCo (String codAcCorr, long idCausa, Connection conn, long user) 
    	throws InvalidRequest, SQLException {

        Vector vAux = null;
        // The corrective action is the leaf level and is matched by code under its cause id.
        String sqlAcCorr = "COD_AC_CORREC = '"+escapeSql(codAcCorr)+"' AND "+"ID_CAUSA = "+idCausa;
        long idAcCorr = 0;
        CenmanAcCorrectora acCorrectora = new CenmanAcCorrectora();
        
        vAux = CenmanAcCorrectora.search(conn,sqlAcCorr,"");
        
        /*Si ya existe se reutiliza; si no, se crea*/
        if (!vAux.isEmpty()) {
            acCorrectora = (CenmanAcCorrectora)vAux.elementAt(0);
        } 
        else{
            acCorrectora.setCodAcCorrec(codAcCorr);
            acCorrectora.setIdCausa(idCausa);
            acCorrectora.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
            acCorrectora.setOptimistLock(0);
            acCorrectora.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            acCorrectora.setUpdateProgram(getClass().getName());
            acCorrectora.setUpdateUser(String.valueOf(user));
            acCorrectora.newId(conn);
            acCorrectora.insert(conn);
        }
        logger.trace("Se ha insertado la acción correctora...."+codAcCorr);
        // insertTipoAveria does not use the returned id further; this level ends the chain.
        idAcCorr = acCorrectora.getIdAcCorrec();
        return idAcCorr;
    }

    protected void insertTipoAveria (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData rqTAvery, 
                                    long idAveria, Connection conn, long user) 
    								throws SQLException, InvalidRequest {
        // lfktabla carries the parent id down the chain. For example, failure 10 yields symptom
        // 55, symptom 55 yields effect 70, effect 70 yields cause 81, and cause 81 yields action
        // 93. Each step creates its row only if the row is missing.
        long lfktabla;
        lfktabla = idAveria;
        lfktabla = inSint(rqTAvery.getCodSintoma (), lfktabla, conn, user);
        lfktabla = inEffe(rqTAvery.getCodEfecto (), lfktabla, conn, user);
        lfktabla = inCaus(rqTAvery.getCodCausa (), lfktabla, conn, user);
        lfktabla = inAcCo(rqTAvery.getCodAcCorrec (), lfktabla, conn, user);
    }
    
    protected void deleteTipoAveria (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData rqTAvery, 
                                    long idAcCor, ExecuteObject object) 
    								throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

        Connection conn = null;
        long idSinto = 0, idEfect = 0, idCausa = 0;
        conn = object.getConnection();
        
        // Deletion starts at the leaf. The cause id is taken from the record before the row is
        // deleted, because it drives the next check.
        CenmanAcCorrectora acCorrectora = CenmanAcCorrectora.read(conn, idAcCor);
        idCausa = acCorrectora.getIdCausa();
        acCorrectora.delete(conn);
        logger.trace("Borrando Acción..."+idAcCor);
        // A parent is removed only when the search finds no children left. If another corrective
        // action still points to this cause, the walk stops here and the effect and symptom stay.
        if (CenmanAcCorrectora.search(conn, "ID_CAUSA = "+idCausa, "").size()==0){
            CenmanCausa causa = CenmanCausa.read(conn, idCausa);
            idEfect = causa.getIdEfecto();
            causa.delete(conn);
            logger.trace("Borrando Causa..."+idCausa);
            if (CenmanCausa.search(conn, "ID_EFECTO = "+idEfect, "").size()==0){
                CenmanEfecto efecto = CenmanEfecto.read(conn, idEfect);
                idSinto = efecto.getIdSintoma();
                efecto.delete(conn);
                logger.trace("Borrando Efecto..."+idEfect);
                // The symptom is deleted last, and only when it has no effects left. The failure
                // record itself is never deleted here.
                if (CenmanEfecto.search(conn, "ID_SINTOMA = "+idSinto, "").size()==0){
                    CenmanSintoma sintoma = CenmanSintoma.read(conn, idSinto);
                    sintoma.delete(conn);
                    logger.trace("Borrando Síntoma..."+idSinto);
                }
            }
        }
    }
    
    /**
     * Finds the corrective action id for the branch given by the four codes under this failure,
     * using the named system query. Returns 0 when there are no rows or when the first column is
     * null.
     */
    private long getIdAcCorrectora (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData rqTipoAveria, long idAveria, ExecuteObject object)
    							throws SQLException, InvalidRequest, CenBusinessRuleException {

    	Vector vecRes = null, vecResElem = null;
    	Object[] objRow = null;
    	// Holds one row of five parameters, indexed in the order listed below: the action code at
    	// index 0 and the failure id at index 4.
    	Object[][] obQueryValue = new Object[1][5];

    	Connection conn = null;

    	long lRetorno = 0;

    	/*5 *
    	 * COD_AC_CORRECT *
    	 * COD_CAUSA *
    	 * COD_EFECTO *
    	 * COD_SINTOMA *
    	 * ID_AVERIA */

    	//Preparando cada uno de los datos ha buscar en la sql.
    	obQueryValue[0][4] = new Long(idAveria);
    	obQueryValue[0][3] = rqTipoAveria.getCodSintoma();
    	obQueryValue[0][2] = rqTipoAveria.getCodEfecto();
    	obQueryValue[0][1] = rqTipoAveria.getCodCausa();
    	obQueryValue[0][0] = rqTipoAveria.getCodAcCorrec();

    	conn = object.getConnection();

    	vecRes = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_ID_AC_CORRECTORA_FROM_SINTOMA_METHOD", object, conn);

    	// The first element of the query result is itself a Vector of rows; only the first row's
    	// first column is read.
    	vecResElem = (Vector)vecRes.elementAt(0);
    	if (!vecResElem.isEmpty()) {
    		objRow = (Object[])(Object[])vecResElem.elementAt(0);
    		if (objRow[0]!=null){
    			// The id column is read as a BigDecimal and narrowed with longValue.
    			BigDecimal lic = (BigDecimal)objRow[0];
    			long lAux = lic.longValue();
    			logger.trace ("CENMAN_EM_GET_ID_AC_CORRECTORA_FROM_SINTOMA_METHOD return:"+lAux+".");
    			lRetorno = lAux; 
    			return lRetorno;
    		}	 
    	}
    	logger.trace ("CENMAN_EM_GET_ID_AC_CORRECTORA_FROM_SINTOMA_METHOD no returns.....");
    	lRetorno = 0;
    	return lRetorno;
    }

    /**
     * Método que construye el resultado del servicio con el id de la avería y su optimistLock.
     */
    private static CenManMlModifyDetailedFailureTypeResultDOMImpl obtainResult (long lIdAveria, long lOptimistLock) throws CenBusinessRuleException{

        // Wraps the failure id and lock into the DOM result. An InvalidResult raised while
        // building it is rethrown as a CenBusinessRuleException with the XML error key.
        try{
            ICenManMlModifyDetailedFailureTypeResult.CenmanMlModifyDetailedFailureType objResult_1 = new ICenManMlModifyDetailedFailureTypeResult.CenmanMlModifyDetailedFailureType();
            CenManMlModifyDetailedFailureTypeResultDOMImpl result_dom = new CenManMlModifyDetailedFailureTypeResultDOMImpl();

            objResult_1.setIdAveria(new Long (lIdAveria));
            objResult_1.setOptimistLock(new Long (lOptimistLock));

            result_dom.setCenmanMlModifyDetailedFailureType(objResult_1);

            return result_dom;
        }catch(InvalidResult e ){
            throw Exception_helper.convertToCenBusinessRuleException
                ( e, -100, _ERROR_XML,_ERROR_XML);
        }

    }

    /**
     * Returns the object stored by executeBusiness through setBusinessObject, so it depends on
     * that call having completed.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenManMlModifyDetailedFailureTypeResult result =
            (ICenManMlModifyDetailedFailureTypeResult) object.getBusinessObject();
        return result;
    }
    
    /**
     * Shared trace logger; it stays null until executeBusiness assigns it.
     */
    private isf.util.log.Log logger = null;
}
