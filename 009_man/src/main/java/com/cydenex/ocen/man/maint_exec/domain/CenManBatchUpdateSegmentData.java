package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGestEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamConceptosEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParametrizacionEcoEbs;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/*
 * Descripción : Servicio para actualización de segmentos contables para Intefaz con EBS
 */
public class CenManBatchUpdateSegmentData {
	
	/**
	 * Program and user written as audit values on every row this class inserts or updates.
	 */
	private static final String 	_UPDATE_PROGRAM = "CenManBatchUpdateSegmentData";
	private static final String 	_USER = "INT_EBS";
	private static final int 	_INPUT = 0;
	/** Código de error de negocio */
	private static final int	_ERROR_BUSSINES_CODE			= -100;
	
	/** Código de error cuando el tamaño de los datos de entrada no es el correcto:  */
	private static final String		_ERROR_SIZE_DATA = "ErrorSizeInputData";
	/** Mnemónimo de _LEN_COMPANY */
	private static final int		_LEN_COMPANY = 20;
	/** Mnemónimo de _LEN_SEGMENT_CODE */
	private static final int		_LEN_SEGMENT_CODE = 15;
	/** Mnemónimo de _LEN_SEGMENT_DESC */
	private static final int		_LEN_SEGMENT_DESC = 60;
	/** Mnemónimo de _LEN_SEGMENT_NUMBER */
	private static final int		_LEN_SEGMENT_NUMBER = 2;
	/** Mnemónimo de _LEN_SEGMENT_STATUS */
	private static final int		_LEN_SEGMENT_STATUS = 1;
	/** Profile de BD  */ 
	private static final String			_DB_PROFILE = "dbcenman";
	private static final String 		_SUPPLY = "SegmentUpdate";
	private static final String			_SAVING_ERROR = "ErrorSavingInDB";
	/**
	 * Compared with the trimmed one-character status field. Any other value, including a blank
	 * one, does not count as a deregistration.
	 */
	private static final String			_ESTADO_BAJA = "D";
	/** Separador del segmento */
	private static final String			_SEPARADOR = "-";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}; 
	
	/**
	 * <p><b>Descripción: </b>Actualización de segmentos en Cenman</p>
	 * @param strTrameIn     <code>String</code> Lista de segmentos recibidos desde EBS.
	 * @throws CenBusinessRuleException En caso de error en el procesamiento de información.
	 */
	public static ArrayList updateSegmentsEbs(String strTrameIn) throws CenBusinessRuleException{
		// Nothing in this class adds to this list, so callers receive it empty.
		ArrayList arrOutput = new ArrayList();	
		
		// The pool is keyed by profile and by the name of CenManEmIlmsSupplyInsertAndUpdate. The
		// finally block frees the connection under the same key, so both calls must stay equal.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,(new CenManEmIlmsSupplyInsertAndUpdate()).getClass().getName());
		
		// The whole frame is decoded before any write, so a size or number error leaves the
		// database untouched.
		try	{
			// Obtención de los datos del string de entrada
			SegmentData[] arrData = decodeFields(strTrameIn);
			// Actualización de los segmentos a cenman
			updateData(arrData,conn);
									
			// Changes for all records are committed together. An SQL or register error on any
			// record reaches the catch blocks below, which roll back all of them.
			commit(conn);
		}
		catch(SQLException e){
			// The rollback runs before treatSQLException because that call is declared to throw
			// CenBusinessRuleException.
			rollback(conn);
			e.printStackTrace();
			treatSQLException(e);
			return (arrOutput);
		}
		catch (GcgcCorruptedRegisterException e) {
			// Same handling as for SQLException: rollback, then conversion.
			e.printStackTrace();
			rollback(conn);
			treatSQLException(e);
			return (arrOutput);
		}
		finally {
			Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEmIlmsSupplyInsertAndUpdate()).getClass().getName(),conn);
		}
		return arrOutput;
	}
		
	/**
	 * <p><b>Descripción: </b>Extrae de una trama los datos de los segmentos contenidos en ella.</p>
	 * @param  strTrameIn     <code>String</code> Lista de segmentos recibidos desde EBS.
	 * @throws CenBusinessRuleException En caso de error en el procesamiento de información.
	 */	
	private static SegmentData[] decodeFields(String strTrameIn) 
	throws CenBusinessRuleException 	
	{
		int length       = 0;
		int numRegs      = 0;
		int index        = 0;				
		
		// Each record is 20 + 15 + 60 + 2 + 1 = 98 characters: company at 0-19, code at 20-34,
		// description at 35-94, segment number at 95-96 and status at 97.
		length = _LEN_COMPANY + _LEN_SEGMENT_CODE + _LEN_SEGMENT_DESC + _LEN_SEGMENT_NUMBER + _LEN_SEGMENT_STATUS;		
		Log.getInstance().info("Tamaño datos de entrada:" + strTrameIn.length() + " Esperado:" + length);
		// A length that is not a multiple of 98 rejects the whole frame: 196 gives two records,
		// 197 throws ErrorSizeInputData. An empty frame passes with zero records and nothing is
		// written. A null frame throws NullPointerException at the log call above.
		if (strTrameIn.length() % length != 0) launchException(_ERROR_SIZE_DATA);
		
		
		numRegs = strTrameIn.length() / length;
		Log.getInstance().info("Num Regs = " + numRegs);
		SegmentData[] segmentos = new SegmentData[numRegs];

		for (int p = 0; p < numRegs; p++) {
			segmentos[p] = new SegmentData();
						
			// Record p starts at 98 * p, so record 2 covers characters 196-293. Every field is
			// trimmed, so padding spaces never reach the database.
			segmentos[p].setCompanyCode(strTrameIn.substring(length*p, length*p+_LEN_COMPANY).trim());
			segmentos[p].setSegmentCode(strTrameIn.substring(length*p+_LEN_COMPANY, length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE).trim());
			segmentos[p].setSegmentDesc(strTrameIn.substring(length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE, length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE+_LEN_SEGMENT_DESC).trim());		
			// The two-character number is parsed after trimming. A blank or non-numeric field
			// throws NumberFormatException, which none of the catch blocks in updateSegmentsEbs
			// handle.
			segmentos[p].setSegmentNumber(new Long (strTrameIn.substring(length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE+_LEN_SEGMENT_DESC, length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE+_LEN_SEGMENT_DESC+_LEN_SEGMENT_NUMBER).trim()).intValue());
			segmentos[p].setSegmentSatus(strTrameIn.substring(length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE+_LEN_SEGMENT_DESC+_LEN_SEGMENT_NUMBER, length*p+_LEN_COMPANY+_LEN_SEGMENT_CODE+_LEN_SEGMENT_DESC+_LEN_SEGMENT_NUMBER+_LEN_SEGMENT_STATUS).trim());
			Log.getInstance().info("Company = " + segmentos[p].getCompanyCode());			
			Log.getInstance().info("Segment = " + segmentos[p].getSegmentCode());		
			Log.getInstance().info("Desc Seg = " + segmentos[p].getSegmentDesc());		
			Log.getInstance().info("Num Segment = " + segmentos[p].getSegmentNumber());
			Log.getInstance().info("Status = " + segmentos[p].getSegmentSatus());
		}	
		return segmentos;
	}	
	
	/**
	 * <p><b>Descripción: </b> Actualización del segmento en Cenman </p>
	 * @param  <code>SegmentData[]</code> Segmentos recibidos desde EBS.
	 * @param  <code>Connection</code> Conexión de la base de datos.
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws CenBusinessRuleException En caso de error en el procesamiento de información.
	 */	
	private static void updateData(SegmentData[] data, Connection conn) 
										throws SQLException, GcgcCorruptedRegisterException, 
										CenBusinessRuleException 				
	{	
		String strCode = null;
		int iNumSegmento = 0;
		CenmanParamSegmentosEbs pParamSegmentos = null;
		CenmanParametrizacionEcoEbs pParamEcoEbs = null;
		List vSegmentos = null;
		List vParamEcoEbs = null;
				
		Log.getInstance().info("Segmentos a insertar/actualizar:" + data.length);
		for (int i = 0; i < data.length; i++) {	
			// Codes arrive trimmed from decodeFields. Quotes are doubled before the code goes into
			// the SQL text.
			strCode = data[i].getSegmentCode();
			iNumSegmento = data[i].getSegmentNumber();
			
			// Búsqueda de segmentos existentes en cenman con el mismo codigo
            vSegmentos = CenmanParamSegmentosEbs.search(conn, "codigo = " + "'" + strCode.replace("'", "''") + "'" + " and " + "num_segmento = " + iNumSegmento, null);  
            Log.getInstance().info("Procesando segmento:" + i);
            // Si existe actualiza los datos del mismo y en caso contrario lo adiciona
            if (vSegmentos.size()>0) {
           	 	// Only the first match for code and segment number is updated; any further rows
           	 	// are left as they were.
           	 	pParamSegmentos = (CenmanParamSegmentosEbs)vSegmentos.get(0);
           	 	pParamSegmentos.setDescripcion(data[i].getSegmentDesc());
           	 	pParamSegmentos.setEstado(data[i].getSegmentSatus());
           	 	pParamSegmentos.setUpdateDateExtended(new Date(System.currentTimeMillis()));
           	 	pParamSegmentos.setUpdateProgram(_UPDATE_PROGRAM);
           	 	pParamSegmentos.setUpdateUser(_USER);
            	pParamSegmentos.update(conn);
            	Log.getInstance().info("Actualizando segmento " + iNumSegmento + " con código = " + strCode);
            	
            	// Si el segmento es dado de baja
            	if (data[i].getSegmentSatus().equals(_ESTADO_BAJA)) {
            		//buscar parametrizacion ECO relacionada al segmento
            		vParamEcoEbs = CenmanParametrizacionEcoEbs.search(conn,
                            "VALOR_DEFECTO = " + pParamSegmentos.getIdSegmento(),
                            "");

            		
            		// ECO parametrisations are matched by the numeric segment id held in
            		// VALOR_DEFECTO. Concept defaults are matched by code text inside
            		// resetDefaultSegment.
            		if (vParamEcoEbs != null) {
                        for (int s = 0; s < vParamEcoEbs.size(); s++) {
                        	pParamEcoEbs = ( CenmanParametrizacionEcoEbs) vParamEcoEbs.get(s);
                            //null al valor por defecto del segmento
                        	pParamEcoEbs.setNullValorDefecto();
                        	pParamEcoEbs.setUpdateDateExtended(new Date(System
                                    .currentTimeMillis()));
                        	pParamEcoEbs.setUpdateProgram(_UPDATE_PROGRAM);
                        	pParamEcoEbs.setUpdateUser(_USER);
                        	pParamEcoEbs.update(conn);
                        }
                    }
            		//Si el código esta contenido en un concepto se debe modificar
            		resetDefaultSegment(conn, strCode, iNumSegmento);
            		
            	}
            }
            else {
           	 	
           	 	// A new segment is inserted even when its status is "D". Clearing of ECO defaults
           	 	// and concepts runs only for segments that already existed.
           	 	pParamSegmentos = new CenmanParamSegmentosEbs();
           	 	// The id is taken from the connection before the fields are set and the row is
           	 	// inserted.
           	 	pParamSegmentos.newId(conn);
           	 	pParamSegmentos.setCodigo(strCode);
           	 	pParamSegmentos.setDescripcion(data[i].getSegmentDesc());
           	 	pParamSegmentos.setNumSegmento(iNumSegmento);
           	 	pParamSegmentos.setOrden(1L);
           	 	pParamSegmentos.setEstado(data[i].getSegmentSatus());
           	 	pParamSegmentos.setCreateDateExtended(new Date(System.currentTimeMillis()));
           	 	pParamSegmentos.setUpdateDateExtended(new Date(System.currentTimeMillis()));
           	 	pParamSegmentos.setUpdateProgram(_UPDATE_PROGRAM);
           	 	pParamSegmentos.setUpdateUser(_USER);
           	 	// New rows start with order 1 and optimistic-lock value 1. Creation and update
           	 	// dates are both set to the current time.
           	 	pParamSegmentos.setOptimistLock(1L);
           	 	
           	 	pParamSegmentos.insert(conn);
           	 	Log.getInstance().info("Insertando segmento " + iNumSegmento + " con código = " + strCode);
            }	        	
        }        	
	}
	
	/**
	 * <p><b>Descripción: </b> Eliminación del segmento por defecto en Conceptos</p>
	 * @param <code>Connection</code> Conexión de la base de datos.
	 * @param <code>String</code> Código del segmento buscado
	 * @param <code>long</code> Número del segmento buscado
	 * @throws CenBusinessRuleException En caso de error en el procesamiento de información.
	 */		
	private static void resetDefaultSegment(Connection conn, String strCodigo, long lNumSegmento)
		throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		
		// Código con las comillas escapadas para usarlo dentro de un literal SQL
		String strCodigoSql = strCodigo.replace("'", "''");
				
		// The LIKE '%code%' filter on the nine concept columns only pre-selects rows. It also
		// matches the code inside other segments or inside a longer code, and conceptHasSegment
		// decides on the exact position. Quotes are doubled, while % and _ in the code still act
		// as LIKE wildcards.
		String strWhere = new StringBuilder().append("(CONCEPTO1 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO2 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO3 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO4 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO5 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO6 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO7 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO8 LIKE '%").append(strCodigoSql).append("%'")
		 					.append(" OR CONCEPTO9 LIKE '%").append(strCodigoSql).append("%')").toString();
		
		CenmanEmOtControlGestEbs pControlGest = null;
		CenmanInvMantenimiento pInvMant = null;
		CenmanEmOrdenTrabajo pOT = null;
		CenmanParamConceptosEbs pConcepto = null;
	
		List vControlGest = CenmanEmOtControlGestEbs.search(conn, strWhere, "");
		Log.getInstance().info("Resultados OT = " + vControlGest.size());
		for(int i = 0; i < vControlGest.size(); i++) {
			pControlGest = (CenmanEmOtControlGestEbs)vControlGest.get(i);
			
			// Verificación del estado de la OT.
			pOT = 	CenmanEmOrdenTrabajo.read (conn, pControlGest.getIdOt());  
			
			// Work orders in the cancelled or closed state keep their concepts unchanged. The
			// inventory records below have no such filter.
			if (!pOT.getCodEstado().equals(CenManShared.getManOtEstadoCanc())&&
				!pOT.getCodEstado().equals(CenManShared.getManOtEstadoCerr())) {	
				processOt(conn,pControlGest,strCodigo,lNumSegmento);
			}
		}
		
		List vInvMan = CenmanInvMantenimiento.search(conn, strWhere, "");
		Log.getInstance().info("Resultados INV = " + vInvMan.size());
		for(int i = 0; i < vInvMan.size(); i++) {
			pInvMant = (CenmanInvMantenimiento)vInvMan.get(i);
			processInv(conn,pInvMant,strCodigo,lNumSegmento);
		}
		
		StringBuffer strSegmentModified = new StringBuffer("");
		List vConceptos = CenmanParamConceptosEbs.search(conn, "VALOR_DEFECTO LIKE '%"+strCodigoSql+"%'", "");
		Log.getInstance().info("Resultados CONC = " + vConceptos.size());
		for(int i = 0; i < vConceptos.size(); i++) {
			// A fresh buffer for each concept, because conceptHasSegment inserts at the front of
			// the buffer.
			strSegmentModified = new StringBuffer("");
			pConcepto = (CenmanParamConceptosEbs)vConceptos.get(i);
			
			// The default value of a concept is rewritten only when the code sits at position
			// lNumSegmento.
			if (conceptHasSegment(pConcepto.getValorDefecto(), strCodigo, lNumSegmento, strSegmentModified)) {
				Log.getInstance().info("New Concept=" + strSegmentModified.toString());
				pConcepto.setValorDefecto(strSegmentModified.toString());				
				pConcepto.setUpdateDate(new Date(	System.currentTimeMillis()));
				pConcepto.setUpdateProgram(_UPDATE_PROGRAM);
				pConcepto.setUpdateUser(_USER);
				
				pConcepto.update(conn);
			}
		}
		
	}
	
	/**
	 * <p><b>Descripción: </b> Actualización registros con información de control gestión EBS de ordenes de trabajo</p>
	 * @param <code>Connection</code> Conexión de la base de datos.
	 * @param <code>CenmanEmOtControlGestEbs</code> Registro con información de control gestión EBS.
	 * @param <code>String</code> Código del segmento buscado
	 * @param <code>long</code> Número del segmento buscado
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */		
	private static void processOt(Connection conn, CenmanEmOtControlGestEbs pControlGest, String strCodigo, long lNumSegmento)
		throws SQLException, GcgcCorruptedRegisterException {
		
		// All nine concept columns are checked, and the record is updated once, only if at least
		// one of them changed.
		boolean booChanges = false;
		StringBuffer strSegmentModified = new StringBuffer("");
		Log.getInstance().info("Mirando id control gest = " + pControlGest.getIdOtControlGestEbs());
		if (conceptHasSegment(pControlGest.getConcepto1(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto1(strSegmentModified.toString());
			booChanges = true;
		}
		// Each column gets its own empty buffer for the same reason.
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto2(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto2(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto3(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto3(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto4(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto4(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto5(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto5(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto6(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto6(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto7(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto7(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto8(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto8(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pControlGest.getConcepto9(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pControlGest.setConcepto9(strSegmentModified.toString());
			booChanges = true;
		}
		
		// Actualizar si se realizaron cambios a los conceptos del concepto gestión EBS.
        if (booChanges) {
          Log.getInstance().info("Modificando Control Gest OT ID = " + pControlGest.getIdOtControlGestEbs());
        
          pControlGest.setUpdateDate(
        					new Date(	System.currentTimeMillis()));
          pControlGest.setUpdateProgram(_UPDATE_PROGRAM);
          pControlGest.setUpdateUser(_USER);
          pControlGest.update(conn);
        }
		
	}
	
	/**
	 * <p><b>Descripción: </b> Actualización registros con información de control gestión EBS de Mantenimiento de Material</p>
	 * @param <code>Connection</code> Conexión de la base de datos.
	 * @param <code>CenmanInvMantenimiento</code> Registro con información de control gestión EBS.
	 * @param <code>String</code> Código del segmento buscado
	 * @param <code>long</code> Número del segmento buscado
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */		
	private static void processInv(Connection conn, CenmanInvMantenimiento pInv, String strCodigo, long lNumSegmento)
		throws SQLException, GcgcCorruptedRegisterException {
		
		// Same rule as processOt: one update per record, and only when a concept changed.
		boolean booChanges = false;
		StringBuffer strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto1(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto1(strSegmentModified.toString());
			booChanges = true;
		}
		// Each column gets its own empty buffer, since conceptHasSegment inserts at the front.
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto2(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto2(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto3(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto3(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto4(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto4(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto5(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto5(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto6(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto6(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto7(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto7(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto8(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto8(strSegmentModified.toString());
			booChanges = true;
		}
		strSegmentModified = new StringBuffer("");
		if (conceptHasSegment(pInv.getConcepto9(), strCodigo, lNumSegmento, strSegmentModified)) {
			Log.getInstance().info("New Segment=" + strSegmentModified.toString());
			pInv.setConcepto9(strSegmentModified.toString());
			booChanges = true;
		}
		
		// Actualizar si se realizaron cambios a los conceptos del concepto gestión EBS.
        if (booChanges) {
          Log.getInstance().info("Modificando MAN INV ID = " + pInv.getIdSecuencialInventario());	
          pInv.setUpdateDate(
        					new Date(	System.currentTimeMillis()));
          pInv.setUpdateProgram(_UPDATE_PROGRAM);
          pInv.setUpdateUser(_USER);
          pInv.update(conn);
        }
		
	}
	
	/**
	 * <p><b>Descripción: </b> Función para determinar si un concepto gestión EBS tiene el segmento a eliminar o actualizar</p>
	 * @param <code>String</code> Concepto gestión EBS 
	 * @param <code>String</code> Código del segmento buscado
	 * @param <code>long</code> Número del segmento buscado
	 * @param <code>StringBuffer</code> Cadena asociada al concepto gestión EBS modificada si se halla un caso
	 * @return <code>boolean</code> Si el concepto gestión EBS tiene el segmento a eliminar o actualizar.
	 */		
	public static boolean conceptHasSegment(String strCodConcepto, String strCodigo, long lNumSegmento,
													StringBuffer strSegmentModified) {
		// A concept is a chain of segment codes joined by "-", and the segment number is its
		// 1-based position in that chain. Returns true only on an exact match at that position.
		// Null or empty concepts return false and leave the buffer untouched.
		boolean booHasSegment = false;
		String strSegment = "";
		StringBuffer strBuffConcepto = new StringBuffer(strCodConcepto == null ? "" : strCodConcepto);
		int indexStart = 0; int indexEnd = 0;
		
		
		Log.getInstance().info("Num Segmento = " + lNumSegmento);
		Log.getInstance().info("Cod Concepto = " + strCodConcepto);
		Log.getInstance().info("Codigo = " + strCodigo);
		
		if (strCodConcepto!=null && !strCodConcepto.equals("")) {
			if (lNumSegmento==1) {
				// Segment 1 is everything before the first "-". When a needed "-" is missing,
				// indexOf returns -1 and substring throws StringIndexOutOfBoundsException; this
				// applies to segments 1 to 8.
				strSegment = strCodConcepto.substring(0, strCodConcepto.indexOf(_SEPARADOR));
				indexStart = 0; indexEnd = strCodConcepto.indexOf(_SEPARADOR);
			}
			else if (lNumSegmento==9) {
				// Segment 9 is everything after the last "-", whatever the number of separators,
				// so it matches position 9 only when the concept holds nine segments.
				strSegment = strCodConcepto.substring(strCodConcepto.lastIndexOf(_SEPARADOR)+1, strCodConcepto.length());
				indexStart = strCodConcepto.lastIndexOf(_SEPARADOR)+1;
				indexEnd = strCodConcepto.length();
			}				
			else {				
				// Each pass moves indexStart just past the next "-", so after n-1 passes it points
				// at the first character of segment n.
				for (int i = 1; i < lNumSegmento; i++) {
					indexStart = strCodConcepto.indexOf(_SEPARADOR, indexStart) + 1; 
				}				
				// Example for "A-BB-C-D-E-F-G-H-I" and segment 3: the loop moves indexStart to 2
				// and then to 5, and the next "-" from position 6 is at 6, so the segment read is
				// "C".
				strSegment = strCodConcepto.substring(indexStart, strCodConcepto.indexOf(_SEPARADOR, indexStart+1));
				indexEnd = strCodConcepto.indexOf(_SEPARADOR, indexStart+1);
			}
			
			if (strSegment.equals(strCodigo)) {
				booHasSegment = true;
				// The matched segment becomes a single space and the separators stay, so later
				// positions keep their numbers: segment 2 "BB" in "A-BB-C" gives "A- -C".
				strBuffConcepto = strBuffConcepto.replace(indexStart, indexEnd, " ");
				// The result is inserted at position 0, so every call needs an empty buffer or the
				// new value would be prefixed to the previous one.
				strSegmentModified.insert(0, strBuffConcepto.toString());
				Log.getInstance().info("Concepto = " + strSegmentModified.toString() +
									   " Segmento = " + strSegment + " result = " + booHasSegment);				
			}
		}
		
		return booHasSegment;
	}
	
	/** 
	 * Método para realizar el manejo de los errores. <br>
	 * 
	 * @param strKey mnemónimo del error presentado.
	 * @throws CenBusinessRuleException dispara una excepción cuando se encuentra un error.
	 */
	private static void launchException(	String 	strKey) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		
	    // The bundle locale comes from the language and country codes of
	    // CenManEmInterfacesDataHelper.
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
	                CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
	                CenManEmInterfacesDataHelper.getInstance()
	                        .getCountryCode()));
		
		// The message is formatted with _INPUT, which is 0. A key absent from the bundle makes
		// getString throw MissingResourceException.
		String MESSAGE = String_helper.format(bundle.getString(strKey), 
				new Integer(_INPUT));
		CenBusinessRuleException e =
			   new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, MESSAGE);
		throw e;    
	}  
	
	/**
	 * Convierte las excepciones de SQL en un error de regla de negocio. <br>
	 *   
	 * @param e <code>Exception</code> exepción que produce el error. 
	 * @throws CenBusinessRuleException excepción disparada al tratar esta situación.
	 */
	private static void treatSQLException(Exception e) 
		throws CenBusinessRuleException {
	  	ResourceBundle bundle = null;

	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
	                CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
	                CenManEmInterfacesDataHelper.getInstance()
	                        .getCountryCode()));
	    
	    String KEY = _SAVING_ERROR;
		Object[] ARGS = {_SUPPLY};
		// The saving-error message receives _INPUT and the name "SegmentUpdate", and is passed on
		// with code -100 and key ErrorSavingInDB.
		String MESSAGE = String_helper.format(bundle.getString(_SAVING_ERROR), new Integer(_INPUT), ARGS);
		Exception_helper.convertToCenBusinessRuleException(e, 
				_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	}
	
	/**
	 * Deshace la transacción; los errores de SQL se convierten en error de regla de negocio. <br>
	 *   
	 * @param conn <code>Connection</code> conexión de la base de datos. 
	 * @throws CenBusinessRuleException excepción disparada al tratar esta situación.
	 */
	private static void rollback(Connection conn) 
								throws CenBusinessRuleException
	{
		try
		{			
			// A failure during rollback is itself converted through treatSQLException.
			conn.rollback();
		}
		catch(SQLException e)
		{	
			treatSQLException(e);
		}
	}
	
	/**
	 * Confirma la transacción; los errores de SQL se convierten en error de regla de negocio. <br>
	 *   
	 * @param conn <code>Connection</code> conexión de la base de datos. 
	 * @throws CenBusinessRuleException excepción disparada al tratar esta situación.
	 */
	private static void commit(Connection conn) 
								throws CenBusinessRuleException
	{
		try
		{
			conn.commit();
		}
		catch(SQLException e)
		{
			treatSQLException(e);
		}
	}	
}
