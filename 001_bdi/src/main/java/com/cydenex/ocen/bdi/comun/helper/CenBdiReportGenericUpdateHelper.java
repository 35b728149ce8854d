package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgCelda;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgColumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgFila;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeCfgSubcolumna;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeConfiguracion;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeContenido;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDatosSubcolum;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDesfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeEnvio;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers that delete a report configuration and everything that hangs from it, one record
 * at a time through the persistence classes.
 */
public class CenBdiReportGenericUpdateHelper {

	/** Tama\u00F1o inicial del vector*/
	private static final int _INITIAL_SIZE = 100;
	
	/** 
	 * The error code of the business exceptions raised by this helper
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * The key of the error message informing that a register is corrupted
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * The key of the error message informing that the action couldn't be finished
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String _OPERATION = "";

	private static final String _TABLE_NAME = "Cenbdt_informeXXX";

	/**
	 * Descripci\u00F3n: Borra todos los informes y los datos que dependen
	 * Par\u00E1metros: ExecuteObject object, long idInformeConf
	 * Retorno: long
	 * @param object
		 * @param idInformeConf
		 * @return long with operation code
	 * @throws CenBusinessRuleException
		 */

	
	public static long deleteReports(ExecuteObject object, long idInformeConf) throws CenBusinessRuleException{
		
		CenbdtInformeConfiguracion pCenbdtInformeConfiguracion = null;

		
		try {
			// No commit or rollback happens here. A failure part way through leaves the deletions
			// already done to the caller's transaction handling.
			Connection conn = object.getConnection();
			pCenbdtInformeConfiguracion = CenbdtInformeConfiguracion.read(conn, idInformeConf);
			// Contents go first, together with their rows, columns, subcolumns and cells. Sendings
			// with their offsets follow, and the configuration goes last. Each record is thus
			// removed after the records that hang from it.
			deleteContents(conn, idInformeConf);
			deleteReportSendings(conn, idInformeConf);
			// A missing configuration does not stop the deletion of contents and sendings that
			// still carry its id.
			if (pCenbdtInformeConfiguracion != null) {
				pCenbdtInformeConfiguracion.delete(conn);
			}

		// Success always returns 0. Failures surface only as CenBusinessRuleException.
		return 0;
		
		}
		catch (SQLException e) {
			final String KEY = CenBdiReportGenericUpdateHelper._CANT_MAKE_ACTION_IN_TABLE;
			// Database errors become business exceptions with code -100 and the message keyed by
			// _CANT_MAKE_ACTION_IN_TABLE, formatted with the operation and the table name.
			final String MESSAGE = String_helper.format(object.getBundleValue(CenBdiReportGenericUpdateHelper._CANT_MAKE_ACTION_IN_TABLE), CenBdiReportGenericUpdateHelper._OPERATION, CenBdiReportGenericUpdateHelper._TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiReportGenericUpdateHelper._ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e) {
			// A corrupted record is reported with the same code -100 but under the
			// _CORRUPTED_REGISTER message.
			final String KEY = CenBdiReportGenericUpdateHelper._CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue(CenBdiReportGenericUpdateHelper._CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiReportGenericUpdateHelper._ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: Borra todos los envios
	 * Par\u00E1metros: Connection conn, long ll_idInformeConf
	 * Retorno: void
	 * @param conn
		 * @param ll_idInformeConf
		 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
		 */
	public static void deleteReportSendings(Connection conn, long ll_idInformeConf) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 		0;
		long 	ll_IdEnvio = 	0;
		String	sWhereDelete = 	new String();
		List    vEnvio =		new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeEnvio pCenbdtInformeEnvio =		null;
		
		// The id is a long, so the clause is plain numeric text, for example ID_INFORME_CONF = 42.
		// A configuration with no sendings leaves the loop empty.
		sWhereDelete = "ID_INFORME_CONF = "+ll_idInformeConf;
		vEnvio = CenbdtInformeEnvio.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vEnvio.size();

		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeEnvio = (CenbdtInformeEnvio)vEnvio.get(i);
			ll_IdEnvio = pCenbdtInformeEnvio.getIdEnvio();
			// The sending row goes before its offsets. deleteDesfases then reads the three offset
			// ids from the object passed in, not from the database.
			pCenbdtInformeEnvio.delete(conn);
			deleteDesfases(conn, pCenbdtInformeEnvio);
		}
	}
	
	/**
	 * Descripci\u00F3n: Borra todos los desfases
	 * Par\u00E1metros: Connection conn, CenbdtInformeEnvio pCenbdtInformeEnvio
	 * Retorno: void
	 * @param conn
	 * @param pCenbdtInformeEnvio
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteDesfases(Connection conn, CenbdtInformeEnvio pCenbdtInformeEnvio) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 		0;
		long 	ll_IdDesfase = 	0;
		String	sWhereDelete = 	new String();
		List    vDesfases =		new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeDesfase pCenbdtInformeDesfase =	null;
		
		// A sending points to up to three offsets: initial, from and to. If two of these ids are
		// equal, the search still returns that offset once, so it is deleted once.
		sWhereDelete = "ID_DESFASE = "+pCenbdtInformeEnvio.getIdDesfaseInicial()+ " OR ID_DESFASE = "+pCenbdtInformeEnvio.getIdDesfaseDesde()+
					   " OR ID_DESFASE = "+pCenbdtInformeEnvio.getIdDesfaseHasta();
		
		vDesfases = CenbdtInformeDesfase.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vDesfases.size();

		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeDesfase = (CenbdtInformeDesfase)vDesfases.get(i);
			ll_IdDesfase = pCenbdtInformeDesfase.getIdDesfase();
			pCenbdtInformeDesfase.delete(conn);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: Borra todos los contenidos
	 * Par\u00E1metros: Connection conn, long ll_idInformeConf
	 * Retorno: void
	 * @param conn
	 * @param ll_idInformeConf
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public static void deleteContents(Connection conn, long ll_idInformeConf) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		
		long 	ll_size = 		0;
		long 	ll_IdContenido = 	0;
		String	sWhereDelete = 	new String();
		List    vContenido =		new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeContenido pCenbdtInformeContenido =	null;
		
		sWhereDelete = "ID_INFORME_CONF = "+ll_idInformeConf;
		vContenido = CenbdtInformeContenido.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vContenido.size();

		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeContenido = (CenbdtInformeContenido)vContenido.get(i);
			ll_IdContenido = pCenbdtInformeContenido.getIdInformeContenido();
			// Rows and columns are removed before the content that owns them.
			deleteRows(conn, ll_IdContenido);
			deleteColumns(conn, ll_IdContenido);
			pCenbdtInformeContenido.delete(conn);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: Borra todas las columnas
	 * Par\u00E1metros: Connection conn, long ll_idContent
	 * Retorno: void
	 * @param conn
	 * @param ll_idContent
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteColumns(Connection conn, long ll_idContent) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 		0;
		long 	ll_IdColumna = 	0;
		String	sWhereDelete = 	new String();
		List    vColumns =		new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeCfgColumna pCenbdtInformeCfgColumna =	null;
		
		sWhereDelete = "ID_INFORME_CONTENIDO = "+ll_idContent;
		vColumns = CenbdtInformeCfgColumna.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vColumns.size();

		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeCfgColumna = (CenbdtInformeCfgColumna)vColumns.get(i);	
			ll_IdColumna = pCenbdtInformeCfgColumna.getIdColumna();
			deleteSubColumns(conn, ll_IdColumna);
			pCenbdtInformeCfgColumna.delete(conn);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: Borra todas las subcolumnas
	 * Par\u00E1metros: Connection conn, long ll_idColumn
	 * Retorno: void
	 * @param conn
	 * @param ll_idColumn
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteSubColumns(Connection conn, long ll_idColumn) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 			0;
		long 	ll_IdSubColumna = 	0;
		String	sWhereDelete = 	new String();
		List    vSubColumns = new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeCfgSubcolumna pCenbdtInformeCfgSubcolumna =	null;
		
		sWhereDelete = "ID_COLUMNA = "+ll_idColumn;
		vSubColumns = CenbdtInformeCfgSubcolumna.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vSubColumns.size();

		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeCfgSubcolumna = (CenbdtInformeCfgSubcolumna)vSubColumns.get(i);
			ll_IdSubColumna = pCenbdtInformeCfgSubcolumna.getIdSubcolumna();
			// Subcolumn data and cells are searched by the subcolumn id, so both are removed
			// before the subcolumn itself. Subcolumns in turn go before their column.
			deleteDataSubColumns(conn, ll_IdSubColumna);
			deleteCells(conn, ll_IdSubColumna);
			pCenbdtInformeCfgSubcolumna.delete(conn);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: Borra todos los datos de subcolumna
	 * Par\u00E1metros: Connection conn, long ll_idSubcoluma
	 * Retorno: void
	 * @param conn
	 * @param ll_idSubcoluma
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteDataSubColumns(Connection conn, long ll_idSubcoluma) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 					0;
		long 	ll_IdSubDatosColumna = 		0;
		String	sWhereDelete = 				new String();
		List    vSubDataColumns =			new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeDatosSubcolum pCenbdtInformeDatosSubcolum =	null;
		
		sWhereDelete = "ID_SUBCOLUMNA = "+ll_idSubcoluma;
		vSubDataColumns = CenbdtInformeDatosSubcolum.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vSubDataColumns.size();

		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeDatosSubcolum = (CenbdtInformeDatosSubcolum)vSubDataColumns.get(i);
			ll_IdSubDatosColumna = pCenbdtInformeDatosSubcolum.getIdSubcolumna();
			pCenbdtInformeDatosSubcolum.delete(conn);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: Borra todas las celdas
	 * Par\u00E1metros: Connection conn, long ll_idSubcoluma
	 * Retorno: void
	 * @param conn
	 * @param ll_idSubcoluma
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteCells(Connection conn, long ll_idSubcoluma) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 					0;
		String	sWhereDelete = 				new String();
		List    vCells =					new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeCfgCelda pCenbdtInformeCfgCelda =	null;
		
		sWhereDelete = "ID_SUBCOLUMNA = "+ll_idSubcoluma;
		vCells = CenbdtInformeCfgCelda.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vCells.size();

		// Cells have nothing hanging from them, so each is deleted directly.
		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeCfgCelda = (CenbdtInformeCfgCelda)vCells.get(i);
			pCenbdtInformeCfgCelda.delete(conn);
		}
		
	}
	
	/**
	 * Descripci\u00F3n: borra todas las filas
	 * Par\u00E1metros: Connection conn, long ll_idContent
	 * Retorno: void
	 * @param conn
	 * @param ll_idContent
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteRows(Connection conn, long ll_idContent) throws SQLException, GcgcCorruptedRegisterException{
		
		long 	ll_size = 					0;
		String	sWhereDelete = 				new String();
		List    vFilas =					new Vector (CenBdiReportGenericUpdateHelper._INITIAL_SIZE);
		
		CenbdtInformeCfgFila pCenbdtInformeCfgFila =	null;
		
		sWhereDelete = "ID_INFORME_CONTENIDO = "+ll_idContent;
		vFilas = CenbdtInformeCfgFila.search(conn, sWhereDelete, CenBdiReportGenericUpdateHelper._OPERATION);
		ll_size = vFilas.size();

		// Rows have nothing hanging from them, so each is deleted directly.
		for(int i = 0; i < ll_size; i++){
			pCenbdtInformeCfgFila = (CenbdtInformeCfgFila)vFilas.get(i);
			pCenbdtInformeCfgFila.delete(conn);
		}
		
	}	
}
