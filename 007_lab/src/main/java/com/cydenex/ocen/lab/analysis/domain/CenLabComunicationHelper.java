package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.analysis.persistence.CenlabComunicationsCentral;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabTreatExceptions;
import com.cydenex.ocen.lab.mnto.persistence.CenlabAnalyzer;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ResourceBundle;

/**
 * Static helpers that create and update CenlabComunicationsCentral rows, stamping each one with
 * UPDATE_PROGRAM and the calling user.
 */
public class CenLabComunicationHelper {
	
	/**Identificador del programa que producen las actualizaciones en
	 * la tabla CenlabComunicationsCentral.
	 */
	private static final String UPDATE_PROGRAM = "com.cydenex.ocen.lab.analysis.domain.CenLabComunicationHelper";
	protected static final String STRING = "";

	/**
	 * Función que inserta en la tabla de comunicaciones un registro por
	 * cada valor de los recibidos como entrada desde un equipo.
	 * @param idAnalyzer Identificador del analizador dado de alta en la tabla CenlabAnalyzer.
	 * @param idSecuencialElements Identificador del elemento sobre el que se hace el análisis.
	 * @param sResult Resultado de la determinación, se reciba como una cadena generica, dado que puede ser numérico o alfabético.
	 * @param block Identificador del bloque de valores leído.
	 */
	public static void importResultComunication(long idAnalyzer, long idSecuencialElements, String sResult, Timestamp dateInsertPI, long block,
									ExecuteObject aExecuteObject) throws CenBusinessRuleException{
		importResultComunication(idAnalyzer,idSecuencialElements,sResult,dateInsertPI, block,
										 aExecuteObject.getConnection(),
										aExecuteObject.getSession().getUser().getId()+"",//$NON-NLS-1$
										aExecuteObject.getBundle());
	}
	
	/**
	 * Overloads without dateInsertPI pass null, so the insert time becomes the acquisition time.
	 */
	public static void importResultComunication(long idAnalyzer, long idSecuencialElements, String sResult, long block, ExecuteObject aExecuteObject) throws CenBusinessRuleException{
		importResultComunication(idAnalyzer,idSecuencialElements,sResult, null, block,
										 aExecuteObject.getConnection(),
										aExecuteObject.getSession().getUser().getId()+"",//$NON-NLS-1$
										aExecuteObject.getBundle());
	}

	public static void importResultComunication(long idAnalyzer, long idSecuencialElements, String sResult, long block,
										Connection conn, String sUser,
										ResourceBundle oBundle) throws CenBusinessRuleException{
		importResultComunication(idAnalyzer,idSecuencialElements,sResult,null,block,conn,sUser,oBundle);
	}
	
	
	/**
	 * Every overload ends here. The row starts pending with no analysis state and is written by a
	 * single insert. Any failure, unchecked ones included, is rethrown as
	 * CenBusinessRuleException.
	 */
	public static void importResultComunication(long idAnalyzer, long idSecuencialElements, String sResult,  Timestamp dateInsertPI, long block,
										Connection conn, String sUser,
										ResourceBundle oBundle) throws CenBusinessRuleException{
		final CenlabComunicationsCentral objComunication = new CenlabComunicationsCentral();
		try{
			final Date datToday = new Date(new java.util.Date().getTime());
			objComunication.newId(conn);
			objComunication.setIdAnalyzer(idAnalyzer);
			objComunication.setIdSecuencialElements(idSecuencialElements);
			/*Estado inicial*/
			objComunication.setCodAdvance(CenLabShared.getStateAvancePending());/*String*/
			objComunication.setNullCodStateAnalysis();
			// Without an acquisition time the sample gets the current instant, the same one used
			// for the creation and update dates.
			if(dateInsertPI == null){
				objComunication.setDateAcqSampleTs( new Timestamp(datToday.getTime()));
			}
			else{
				objComunication.setDateAcqSampleTs(dateInsertPI);
			}
			objComunication.setValueString(sResult);
			// Null, empty and the literal text "null" all count as no result. The row is still
			// inserted, but as "[VACIO]" with error advance and the no-result error type.
			if (sResult == null || sResult.equals(STRING) || sResult.equals("null")) {//$NON-NLS-1$
				objComunication.setValueString("[VACIO]");//$NON-NLS-1$
				objComunication.setCodAdvance(CenLabShared.getStateAvanceError());/*String*/
				objComunication.setCodTypeError(CenLabShared.getErrorDataNotResult());/*String*/
			}
			// This keeps the value within 250 characters, so a 300-character value keeps only its
			// first 250. It runs after the empty check, so the value is never null here.
			if(objComunication.getValueString().length()>250) {
				objComunication.setValueString(objComunication.getValueString().substring(0,250));
			}
			objComunication.setImportXlsTxt(true);
			// Un bloque 0 se guarda como nulo
			if( block== 0) {
				objComunication.setNullBlock();/*numeric*/
			}
			else {
				objComunication.setBlock(block);/*numeric*/
			}
			objComunication.setCreateDateExtended(datToday);
			objComunication.setUpdateDateExtended(datToday);
			objComunication.setUpdateProgram(CenLabComunicationHelper.UPDATE_PROGRAM);
			objComunication.setUpdateUser(sUser);
			objComunication.insert(conn);
		}catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch (Exception ex){
			throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
		}
	}


	/**
	 * Devuelve el siguiente valor para un nuevo bloque de inserción de resultados.
	 * @param connection
	 * @param oBundle
	 * @return Siguiente valor de la secuencia de bloques, 0 si no se obtiene.
	 * @throws CenBusinessRuleException
	 */
	public static long getNextBlock(Connection connection,
										  ResourceBundle oBundle) throws CenBusinessRuleException {
		long ldValue = 0;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = connection.createStatement();
			// Each call consumes one sequence value, even if that block is never used.
			rs = st.executeQuery("SELECT CENLAB_SEQ_BLOCK.NEXTVAL FROM DUAL"); //$NON-NLS-1$
			if (rs.next()) {
				ldValue = rs.getLong(1);
			}
			rs.close();
		} catch (SQLException e) {
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (Exception ex) {
			throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (st != null) {
					st.close();
				}
			} catch (SQLException e1) {
				throw CenLabTreatExceptions.getBusinessRuleException(e1, oBundle);
			}
		}
		return ldValue;
	}
	
	/**
	 * Obtiene el identificador de elemento asociado al analizador en el
	 * maestro de analizadores.
	 * @param idAnalyzer Identificador del analizador.
	 * @param conn Conexión a base de datos.
	 * @param oBundle Bundle para tratamiento menseje de error.
	 * @return Devuélve el identificador en la tabla de CenlabAnalyzer si lo encuentra
	 * 			en caso contrario devuelve -1.
	 * @throws CenBusinessRuleException Excepcion si se produce un error en base de datos.
	 */
	public static long getCentralAnalyzer(long idAnalyzer, Connection conn, 
										   ResourceBundle oBundle) throws CenBusinessRuleException{
		// -1 marks an analyzer absent from CenlabAnalyzer, and that case is only logged.
		long lCentral = -1;
		try{
			CenlabAnalyzer objAnalyzer = null;
			objAnalyzer = CenlabAnalyzer.read(conn,idAnalyzer);
			if (objAnalyzer == null){
				Log.getInstance().trace("No se ha encontrado informaci\u00f3n del analizador " + idAnalyzer);
			}
			else{
				lCentral = objAnalyzer.getIdSecuencialElements();
			}
		}catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch (Exception ex){
			throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
		}
		return lCentral;
	}
	
	/**
	 * Actualiza lo registros de mensajes recibidos del equipo. 
	 * @param objComunication Objeto comunicaciones 
	 * @param conn
	 * @param userId
	 * @param oBundle
	 * @param codTypeError
	 * @param codAvance
	 * @param codState
	 * @throws CenBusinessRuleException
	 */
	public static void updateComunication(CenlabComunicationsCentral objComunication, Connection conn, String userId,
			  ResourceBundle oBundle, String codTypeError,  String codAvance,
			  String codState) throws CenBusinessRuleException{

		try{
			Date datToday = new Date(new java.util.Date().getTime());
			objComunication.setCodAdvance(codAvance);
			// A null state is written as a null column rather than being left unchanged.
			if (codState == null) {
				objComunication.setNullCodStateAnalysis();
			} else {
				objComunication.setCodStateAnalysis(codState);
			}
			// Unlike the id overload, the error type is always passed to the row, even when null
			// or empty.
			objComunication.setCodTypeError(codTypeError);/*String*/

			objComunication.setUpdateDateExtended(datToday);
			objComunication.setUpdateProgram(UPDATE_PROGRAM);
			// A null userId is stored as the text "null".
			objComunication.setUpdateUser(userId+"");//$NON-NLS-1$
			objComunication.update(conn);
		}catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch (GcgcCorruptedRegisterException g){
			throw CenLabTreatExceptions.getBusinessRuleException(g, oBundle);
		}catch (Exception ex){
			throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
		}
	}
	
	/**
	 * Actualiza lo registros de mensajes recibidos del equipo. 
	 * @param idComunication Identificador del objeto de comunaciones.
	 */
	public static void updateComunication(long idComunication, Connection conn, String userId,
										  ResourceBundle oBundle, String codTypeError,  String codAvance,
										  String codState) throws CenBusinessRuleException{
	
		try{
			CenlabComunicationsCentral objComunication = null;
			// This reads the stored row, then changes only the advance, state, error type and
			// audit fields before updating.
			objComunication = CenlabComunicationsCentral.read(conn, idComunication);
			Date datToday = new Date(new java.util.Date().getTime());
			objComunication.setCodAdvance(codAvance);
			if (codState == null) {
				objComunication.setNullCodStateAnalysis();
			} else {
				objComunication.setCodStateAnalysis(codState);
			}
			// A null or empty error type keeps the value already stored.
			if (codTypeError != null && !codTypeError.equals(STRING)) {
				objComunication.setCodTypeError(codTypeError);
			}
			objComunication.setUpdateDateExtended(datToday);
			objComunication.setUpdateProgram(CenLabComunicationHelper.UPDATE_PROGRAM);
			objComunication.setUpdateUser(userId+"");//$NON-NLS-1$
			objComunication.update(conn);
		}catch (SQLException e){
			throw CenLabTreatExceptions.getBusinessRuleException(e, oBundle);
		}catch (GcgcCorruptedRegisterException g){
			throw CenLabTreatExceptions.getBusinessRuleException(g, oBundle);
		}catch (Exception ex){
			throw CenLabTreatExceptions.getBusinessRuleException(ex, oBundle);
		}
	}
}
