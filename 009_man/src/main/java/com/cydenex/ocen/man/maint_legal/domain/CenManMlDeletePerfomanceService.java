/*
 * Undoes one legal-maintenance performance on a work order. executeBusiness hands off to
 * executeBusinessImpl, which reads the request and runs four steps on the ExecuteObject's
 * connection: delete the inspection, detach the matching performance row from the work order,
 * remove the equipment element and its stoppages from the order, and clear the order's regulation
 * and action fields. The steps must run in that order, because the last two query rows by id_ot
 * and rely on the detach having already removed this performance from that set. The result is
 * stored as the business object, the work is committed, and getResult later returns the stored
 * result.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlDeletePerfomanceOTResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlDeletePerfomanceOTRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlDeletePerfomanceOTResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CenManMlDeletePerfomanceService extends CenManStandardService {
	/**
	 * Builds the text by filling toStringFMT with the parent text, the service name and the table
	 * name, giving for example "X[_SERVICE_NAME=CENMAN.MlCaractInsert,
	 * _TABLE_NAME=CenmanMlValEquipAct]".
	 */
	public String toString() {
        Object args[] = {
            super.toString(), _SERVICE_NAME, _TABLE_NAME
        };        
        String result = toStringFMT.format(args);
        return result;
    }

	/**
	 * Passed as the argument of the InvalidXMLFormat bundle message when the request cannot be
	 * read.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Every checked exception caught by this class becomes a CenBusinessRuleException carrying
	 * this code.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";	
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "CenmanMlValEquipAct";
	/**
	 * Fills the CantMakeTheActionInTable message together with _TABLE_NAME for any SQLException,
	 * whichever step raised it.
	 */
	private static final String _INSERT = "Insert";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";


 
	 /**
	  * Entry point called by the parent service; all the work is in executeBusinessImpl.
	  */
	 protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException {

		executeBusinessImpl(object);
	 }

	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	        ICenManMlDeletePerfomanceOTRequest 		request 	= (ICenManMlDeletePerfomanceOTRequest) 	object.getRequest();
	        ICenManMlDeletePerfomanceOTRequest.DataDeletePerfomance data = new ICenManMlDeletePerfomanceOTRequest.DataDeletePerfomance();
	        ICenManMlDeletePerfomanceOTResult 				result 		= null;
	        ICenManMlDeletePerfomanceOTResult.DataDeletePerfomance rData = null;
		Long loIdReglamento = null;
		Long loIdInspeccion = null;
		Long loOptimistLock = null;
		Long loIdSecuencialInventario = null;
		Long loIdMlRegEquipos = null;
		Long loIdOt = null;
		String strDesSubtipoEquipo = null;
		String strCodTipoActuacion = null;
	        
	        try {
			
	        	// The result objects are created and the request data read inside the try block,
	        	// so an InvalidRequest raised while parsing is turned into a business exception
	        	// like the others.
	        	result = new CenManMlDeletePerfomanceOTResultDOMImpl();       
			rData = new ICenManMlDeletePerfomanceOTResult.DataDeletePerfomance();			
	        	data = request.getDataDeletePerfomance();
			loIdInspeccion = data.getIdInspeccion();
			loOptimistLock = data.getOptimistLock();
			loIdReglamento = data.getIdReglamento();
			loIdOt = data.getIdOt();
			loIdMlRegEquipos = data.getIdMlRegEquipos();
			loIdSecuencialInventario = data.getIdSecuencialInventario();
			strDesSubtipoEquipo = data.getDesSubtipoEquipo();
			strCodTipoActuacion = data.getTipoActuacion();
			// The performance must be detached before deleteEquipsWo and deleteFieldsWo run,
			// because both decide what to remove by what is still linked to the work order's
			// id_ot.
			deleteInspection(loIdInspeccion,loOptimistLock,object);
			setNullPerfomance(loIdOt ,loIdReglamento ,loIdSecuencialInventario ,strDesSubtipoEquipo ,loIdMlRegEquipos ,strCodTipoActuacion ,object);
			deleteEquipsWo(loIdOt,loIdSecuencialInventario,object);
			deleteFieldsWo(loIdOt,object);
			rData.setIdOt(loIdOt);
			rData.setIdReglamento(loIdReglamento);
			rData.setIdMlRegEquipos(loIdMlRegEquipos);
			rData.setIdSecuencialInventario(loIdSecuencialInventario);
			rData.setDesSubtipoEquipo(strDesSubtipoEquipo);
			rData.setTipoActuacion(strCodTipoActuacion);
			rData.setIdMlRegEquipos(loIdMlRegEquipos);
			// The result carries no lock value.
			rData.setOptimistLock(null);
			result.setDataDeletePerfomance(rData);
			object.setBusinessObject(result);

	            // Commit is reached only if every step returned normally; any exception leaves the
	            // try block before this line.
	            object.commit();	        	
	        	
	        } catch ( InvalidRequest e) {
	            String strKey = _INVALID_XML_FORMAT;  
	            String strMessage = String_helper.format( object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT) ); 
	            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage );               
	        } catch ( InvalidResult e) {
	            String strKey = _INVALID_XML_FORMAT;  
	            String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);
	            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage );               
	        } catch ( GcgcCorruptedRegisterException e) {
	            String strKey = _CORRUPTED_REGISTER;  
	            String strMessage = object.getBundleValue(_CORRUPTED_REGISTER);
	            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, strMessage );               	            
	        } catch ( SQLException e) {
	            String strKey = _CANT_MAKE_ACTION_IN_TABLE;  
	            String strMessage = String_helper.format( object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME );
	            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage );
	        }
	    }




    

	/**
	 * Does nothing when the id is null or when no inspection row is found. The client's lock value
	 * is copied onto the loaded record before delete, so the delete runs with the value the client
	 * sent, not the one just read.
	 */
	private void deleteInspection(Long loIdInspeccion, Long loOptimistLock,ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenmanMlInspeccion pCenmanMlInspeccion = null;


		if(loIdInspeccion != null){
			pCenmanMlInspeccion = CenmanMlInspeccion.read( object.getConnection(),loIdInspeccion );
			if(pCenmanMlInspeccion != null){
				pCenmanMlInspeccion.setOptimistLock(loOptimistLock);
				pCenmanMlInspeccion.delete(object.getConnection());
			}
		}
	}



	/**
	 * Finds the performance row in one of two ways and clears its work-order link. Without a
	 * regulation-equipment id, it works out the equipment type code from the inventory item and
	 * regulation, then searches by regulation, inventory item, subtype and action code; that path
	 * needs loIdReglamento and loIdSecuencialInventario to be non-null. With the id, it searches
	 * by that id and the action code. The return value is ignored by the caller.
	 */
	private CenmanMlValEquipAct setNullPerfomance(Long loIdOt ,Long loIdReglamento ,Long loIdSecuencialInventario ,String strDesSubtipoEquipo ,Long loIdMlRegEquipos ,String strCodTipoActuacion ,ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
		String strCodTipoEquipo = null;
	    	String strUserId = null;       	
        	String strClassName = null;

		strUserId = String.valueOf(object.getRequest().getUser().getId());
        	strClassName = this.getClass().getName();
		if(loIdMlRegEquipos == null){
    		strCodTipoEquipo = getCodTipoEq(object.getConnection(),loIdSecuencialInventario,loIdReglamento);
			pCenmanMlValEquipAct = getValEquipAct(loIdReglamento.longValue(),loIdSecuencialInventario.longValue(),strDesSubtipoEquipo,strCodTipoEquipo,strCodTipoActuacion,object);
		}else{
			long lIdMlRegEquipos = loIdMlRegEquipos.longValue();
			pCenmanMlValEquipAct = getValEquipAct(lIdMlRegEquipos,strCodTipoActuacion,object);
		}
		// Only a row that was found gets its id_ot cleared and its update date, user and program
		// stamped before it is written back.
		if(pCenmanMlValEquipAct != null){
			pCenmanMlValEquipAct.setNullIdOt();
            pCenmanMlValEquipAct.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
    	    pCenmanMlValEquipAct.setUpdateUser( strUserId );
    	    pCenmanMlValEquipAct.setUpdateProgram( strClassName );
			pCenmanMlValEquipAct.update(object.getConnection());
		}
		return pCenmanMlValEquipAct;
		
	}






	/**
	 * Loads the inventory item's regulation-equipment rows and the regulation's equipment-type
	 * rows, then pairs them by IdReglTipoEquipo. The last matching pair wins, and null is returned
	 * when nothing matches. Example: equipment rows with type ids {5, 7} and regulation rows {7
	 * with code "A", 9 with code "B"} give "A". Both ids must be non-null.
	 */
	private static String getCodTipoEq ( java.sql.Connection conn,Long idSecuencialInventario,Long idReglamento ) throws CenBusinessRuleException {		

		List						lReglamentoEquipos;
		List 						lReglTipoEquipo;
		String strCodTipoEq = null;

		try {
			lReglamentoEquipos = CenmanMlReglamentoEquipos.search(conn, "ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario.toString(), "");
			lReglTipoEquipo = CenmanMlReglTipoEquipo.search(conn, "ID_REGLAMENTO = " + idReglamento.toString(), "" );
			for(int j=0; j <lReglamentoEquipos.size(); j++){
				for(int k=0;k<lReglTipoEquipo.size();k++){
					long lo1 = ((CenmanMlReglamentoEquipos)(lReglamentoEquipos.get(j))).getIdReglTipoEquipo();
					long lo2 = ((CenmanMlReglTipoEquipo)(lReglTipoEquipo.get(k))).getIdReglTipoEquipo();
					if(lo1 == lo2){
						strCodTipoEq = new String(((CenmanMlReglTipoEquipo)(lReglTipoEquipo.get(k))).getCodTipoEquipo());
					
					}
				}
			}
			
			return strCodTipoEq;

		
		} catch ( SQLException e ) {
			// Key and message are both ErrorWhileExecutingMethod, so the caller gets no localized
			// text here.
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD );
		}			
	}

	/**
	 * Doubles single quotes so the value can be embedded in a quoted SQL literal.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}








	/**
	 * Collects every performance row for the inventory item's regulation-equipment rows, and every
	 * action-sheet row for the regulation's equipment types that has the requested action code. It
	 * then returns a performance whose IdMlTipoActuacion matches some sheet row's. When several
	 * match, the last one in iteration order wins; null is returned when none do.
	 */
	private static CenmanMlValEquipAct getValEquipAct(long loIdReglamento ,long idSecuencialInventario ,String strDesSubtipoEquipo , String strCodTipoEquipo ,String strCodActuacion,ExecuteObject object) throws CenBusinessRuleException {
		CenmanMlValEquipAct  pItem = null;
		
		try {
				List 						lReglTipoEquipo = CenmanMlReglTipoEquipo.search(object.getConnection() , "cod_tipo_equipo = '" + escapeLiteral(strCodTipoEquipo) + "'" + "AND id_reglamento = " + loIdReglamento, "" );	
				Iterator 					iReglTipoEquipo = lReglTipoEquipo.iterator();
				List						lValEquipActResult = new Vector();
				Iterator					iValEquipActResult = null;
				List						lReglamentoEquipos;
				// A null subtype needs IS NULL, because an equality test against NULL never
				// matches in SQL.
				if(strDesSubtipoEquipo == null){
					lReglamentoEquipos = CenmanMlReglamentoEquipos.search(object.getConnection(),"ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario + "AND DES_SUBTIPO_EQUIPO IS NULL","");
				}else{
					lReglamentoEquipos = CenmanMlReglamentoEquipos.search(object.getConnection(),"ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario + "AND DES_SUBTIPO_EQUIPO = '" + escapeLiteral(strDesSubtipoEquipo) + "'","");
				}
				Iterator					iReglamentoEquipos = lReglamentoEquipos.iterator();
				while (iReglamentoEquipos.hasNext()){
					List lValEquipAct = null;
					Iterator 	iValEquipAct = null;
					String strQuery = "ID_ML_REG_EQUIPOS = ";
					strQuery += ((CenmanMlReglamentoEquipos)(iReglamentoEquipos.next())).getIdMlRegEquipos();
					lValEquipAct = CenmanMlValEquipAct.search( object.getConnection() , strQuery ,"");
					iValEquipAct = lValEquipAct.iterator();
					while(iValEquipAct.hasNext()){
						lValEquipActResult.add(iValEquipAct .next());
					}
				}
				List						lFichaActuacionesResult = new Vector();
				Iterator					iFichaActuacionesResult = null;
				// One action-sheet query per equipment-type row, each limited to the requested
				// action code; the results are merged into lFichaActuacionesResult.
				while(iReglTipoEquipo.hasNext()) {
					
					
					List lFichaActuaciones = null;
					Iterator 	iFichaActuaciones = null;
					String strQuery = "ID_REGL_TIPO_EQUIPO = ";
					strQuery += ((CenmanMlReglTipoEquipo)(iReglTipoEquipo .next())).getIdReglTipoEquipo();
					strQuery += " AND COD_ACTUACION = '"+escapeLiteral(strCodActuacion)+"'";
					lFichaActuaciones = CenmanMlFichaActuaciones.search( object.getConnection()  , strQuery ,"");			
					
					iFichaActuaciones = lFichaActuaciones.iterator();
					while(iFichaActuaciones.hasNext()){
						lFichaActuacionesResult.add(iFichaActuaciones.next());
					}

				} //Fin while(iReglTipoEquipo.hasNext())
				
	
				// Checks every performance against every collected sheet row. pItem is overwritten
				// on each match, so the final value is the last matching performance.
				iValEquipActResult = lValEquipActResult.iterator();
				while(iValEquipActResult.hasNext() ){
					CenmanMlValEquipAct pvalEquipAct =null;
					
					pvalEquipAct = (CenmanMlValEquipAct)(iValEquipActResult.next());
					iFichaActuacionesResult  = lFichaActuacionesResult.iterator();
					while( iFichaActuacionesResult.hasNext() ){
						CenmanMlFichaActuaciones pFichaActuaciones = null;
						pFichaActuaciones = (CenmanMlFichaActuaciones)(iFichaActuacionesResult.next());
						//Se ha encontrado el tipo de Actuación(definido con el código de Actuaciones) en la ficha Actuaciones
						if (pvalEquipAct != null && pFichaActuaciones!= null){
							if(pvalEquipAct.getIdMlTipoActuacion() == pFichaActuaciones.getIdMlTipoActuacion()){
								pItem = pvalEquipAct;
								
							}
						}
							
					}

				}	
				
		
		 return pItem;
			
		} catch ( SQLException e ) {
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD );
		}			
	}






	/**
	 * Walks the performances of one regulation-equipment row, reading each one's action sheet by
	 * its IdMlTipoActuacion, and stops at the first whose action code equals strCodTipoActuacion.
	 * Unlike the other overload, the first match wins. A null requested code never matches,
	 * because equals returns false for null.
	 */
	private static CenmanMlValEquipAct getValEquipAct(long lIdMlRegEquipos,String strCodTipoActuacion,ExecuteObject object) throws CenBusinessRuleException {
		CenmanMlValEquipAct 		pCenmanMlValEquipAct = null;
		CenmanMlFichaActuaciones 	pCenmanMlFichaActuaciones = null;
		boolean				boContinue = true;
		
		try {
				List lValEquipAct = CenmanMlValEquipAct.search( object.getConnection(),"id_ml_reg_equipos = " + lIdMlRegEquipos,"");
				Iterator 	iValEquipAct = lValEquipAct.iterator();
				while(iValEquipAct.hasNext() && boContinue){
					String strCodActuacion = null;
					pCenmanMlValEquipAct = (CenmanMlValEquipAct)iValEquipAct.next();

					long lIdMlTipoActuacion = pCenmanMlValEquipAct.getIdMlTipoActuacion();
					pCenmanMlFichaActuaciones = CenmanMlFichaActuaciones.read(object.getConnection(),lIdMlTipoActuacion);
					strCodActuacion  = pCenmanMlFichaActuaciones.getCodActuacion();
					if(strCodActuacion.equals(strCodTipoActuacion)){
						boContinue = false;					
					}
			
				}

		 // boContinue is still true only when the loop ran out without a match;
		 // pCenmanMlValEquipAct then holds the last row examined, so null is returned instead.
		 return boContinue ? null : pCenmanMlValEquipAct;
			
		} catch ( SQLException e ) {
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD );
		}			
	}

	/**
	 * Removes the inventory item's element from the work order only when no performance still
	 * linked to the order belongs to the same inventory item. Each remaining performance is traced
	 * to its regulation-equipment row to get the inventory id. When no performance at all remains
	 * linked to the order, the outer check skips everything and nothing is deleted.
	 */
	private void deleteEquipsWo(Long loIdOt,Long loIdSecuencialInventario,ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {


		
		long loIdSec = 0;
		long loIdMlRegEquipos = 0;
		List lValEquipAct = null;
		List lOtElementos = null;
		Iterator iValEquipAct = null;
        boolean lbContinue=true;
		
		CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
		CenmanEmOtElementos pCenmanEmOtElementos = null;

		lValEquipAct = CenmanMlValEquipAct.search(object.getConnection(),"id_ot = " + loIdOt.longValue(), "" );
		if(!lValEquipAct.isEmpty()){
			iValEquipAct = lValEquipAct.iterator();
			// Stops at the first remaining performance on the same inventory item; lbContinue
			// false then means the element is kept.
			while(iValEquipAct.hasNext() && lbContinue){
				pCenmanMlValEquipAct = (CenmanMlValEquipAct)iValEquipAct.next();
				loIdMlRegEquipos = pCenmanMlValEquipAct.getIdMlRegEquipos();			
				pCenmanMlReglamentoEquipos = CenmanMlReglamentoEquipos.read(object.getConnection(),loIdMlRegEquipos);
				loIdSec = pCenmanMlReglamentoEquipos.getIdSecuencialInventario();
				if(loIdSec == loIdSecuencialInventario.longValue()){
					lbContinue = false;
				}
			}//fin while
			if(lbContinue){
			
			lOtElementos = CenmanEmOtElementos.search(object.getConnection(), "id_ot = " + loIdOt.longValue() + " AND " + 
			 "id_secuencial_inventario = " + loIdSecuencialInventario.longValue(), ""	);
				if(lOtElementos.size() > 0){
					// Only the first element matching the order and inventory item is removed.
					pCenmanEmOtElementos = (CenmanEmOtElementos)lOtElementos.get(0);
					// The stoppage id is taken before the delete. A zero id means the element had
					// no stoppage, so no stoppage rows are touched.
					final Long lonAux = new Long(pCenmanEmOtElementos.getIdParada());
					pCenmanEmOtElementos.delete(object.getConnection());
					if((null != lonAux) && (0 != lonAux.longValue())){
						// Every stoppage row sharing that id is deleted, read from the in-memory
						// element after its row was removed.
						Vector vecParadas = CenmanEmOtParadas.search(object.getConnection(), "id_parada=" + pCenmanEmOtElementos.getIdParada() , "");
						if (!vecParadas.isEmpty()) {
							for (int intcount2 = 0; intcount2 < vecParadas.size(); intcount2 ++ ) {
								final CenmanEmOtParadas pCenmanEmOtParadas = (CenmanEmOtParadas)vecParadas.elementAt(intcount2);
								pCenmanEmOtParadas.delete(object.getConnection());
							}
						}
					}
				}
			}

		}

	}
	/**
	 * Counts the performances still linked to the work order. Only when the count is zero are the
	 * order's regulation and action type cleared, with its update date, user and program stamped.
	 * loIdOt must be non-null.
	 */
	private void deleteFieldsWo(Long loIdOt,ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		long loNumPerfomations = 0;
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
		String strUserId = String.valueOf(object.getRequest().getUser().getId());		
		String strClassName = this.getClass().getName();

		loNumPerfomations = CenmanMlValEquipAct.countByCriteria(object.getConnection(),"id_ot = "+loIdOt.longValue());
		if(loNumPerfomations == 0){
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(),loIdOt);
	            pCenmanEmOrdenTrabajo.setUpdateDateExtended( new java.sql.Date( new java.util.Date().getTime() ) );
    		    pCenmanEmOrdenTrabajo.setUpdateUser( strUserId );
        		pCenmanEmOrdenTrabajo.setUpdateProgram( strClassName );
			
			pCenmanEmOrdenTrabajo.setNullIdReglamento();
			pCenmanEmOrdenTrabajo.setNullTipoActuacion();
			pCenmanEmOrdenTrabajo.update(object.getConnection());
			

		}

	}
	
	/**
	 * Returns the result that executeBusinessImpl stored as the business object, so it is only
	 * meaningful after that method has run.
	 */
	protected Result getResult ( ExecuteObject object ) throws CenBusinessRuleException  {
		
		ICenManMlDeletePerfomanceOTResult result = (ICenManMlDeletePerfomanceOTResult)object.getBusinessObject();		
		return result;
	} 

/**
 * SERVICE_NAME variable.
 */
private static final String _SERVICE_NAME = "CENMAN.MlCaractInsert";
/**
 * Used as both the bundle key and the message text when a lookup helper converts an SQLException.
 */
private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

 /**
 * Creates MessageFormat.
 */
private final MessageFormat toStringFMT = new MessageFormat( "{0}[_SERVICE_NAME={1}, _TABLE_NAME={2}]" );

}
