/*
 * Creates or updates an expense/investment order and its budget unit from one 141-character
 * fixed-width record. After a length check it slices nine fields and upserts the order row matched
 * by CODIGO. It then upserts the budget-unit row in the shared code table, keyed by the
 * budget-unit table id and the unit code, and commits both in one transaction. The finally block
 * rolls back, returns the connection to the pool and closes it. Two private helpers turn SQL and
 * corrupted-register failures into business-rule exceptions with localized messages.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenesGastoInv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenManEmISapManageInvBudOrders {

	private static Log log = null;
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _WO = "WorkOrderValidation";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int _INPUT = 0;	
	private static final String _UPDATE_USER = "interfaseManOrders";
	private static final String _CP = "ManageOrders";
	private static final String _CORRUPTED_ERROR = "CorruptedRegister";

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * The result list starts as ["1"] and becomes ["0"] after an order is written. One more "0" is
	 * appended at the end, so a normal run yields ["0","0"] and a blank order code yields
	 * ["1","0"].
	 */
	public static ArrayList interfaseManageOrders(String strInData) throws
			CenBusinessRuleException {

		ArrayList arrLstRetorno = new ArrayList();
		arrLstRetorno.add("1");
		log = Log.getInstance();

		// Taken under CenManEmISapValidateMaterial's class name, the same key that freeConnection
		// receives in the finally block.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, new
				CenManEmISapValidateMaterial().getClass().getName());
		int iPos = 0;

		List lstOrdenGI = null;
		List lstTabla = null;
		CenmanEmOrdenesGastoInv pOrden = null;
		CenbdtTabla pTabla = null;

		log.info("Inicio de interfaz de gestión de órdenes de gasto/inversión");
        // 141 is the sum of the field widths read below: 5 + 10 + 1 + 40 + 3 + 1 + 40 + 40 + 1.
        // Any other length is rejected with code -100 and key ErrorSizeInputData before the
        // transaction starts, so no substring below can run past the end.
        if (strInData.length()!=141) {
            ResourceBundle bundle = null;
            bundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenManResourceBundle",
                    (new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                            CenManEmInterfacesDataHelper.getInstance().getCountryCode()))
                 );

            String strMESSAGE = String_helper.format(bundle.getString("ErrorSizeInputData"), new Integer(_INPUT));
            CenBusinessRuleException e = new CenBusinessRuleException(-100, "ErrorSizeInputData", strMESSAGE);
            throw e;            
        }
		try {
			// Auto-commit is off so that the order write and the budget-unit write are committed
			// together by the single commit below.
			conn.setAutoCommit(false);
			//Posición 0 tipo caracter 5 ID Empresa
			String strEmpresa = strInData.substring(iPos, iPos + 5).trim();
			iPos += 5;
			log.info("Empresa = " + strEmpresa);
			//Posición 5 tipo caracter 10 Código Orden de Gasto/Inversión
			String strCodOrden = strInData.substring(iPos, iPos + 10).trim();
			iPos += 10;
			log.info("Cod Orden = " + strCodOrden);
			//Posición 15 tipo caracter 1 Naturaleza de la orden
			String strNaturaleza = strInData.substring(iPos, iPos + 1).trim();
			iPos += 1;
			log.info("Naturaleza = " + strNaturaleza);
			//Posición 16 tipo caracter 40 Descripción de la orden
			String strDesc = strInData.substring(iPos, iPos + 40).trim();
			iPos += 40;
			log.info("Descripci\u00f3n = " + strDesc);
			//Posición 56 tipo caracter 3 Zona o ámbito
			String strCodZona = strInData.substring(iPos, iPos + 3).trim();
            iPos += 3;
            log.info("Zona = " + strCodZona);
			//Posición 59 tipo caracter 1 Estado de activación de la orden (1 =
			//activa)
			String strEstado = strInData.substring(iPos, iPos + 1).trim();
			iPos += 1;
			log.info("Estado = " + strEstado);
			//Posición 60 tipo caracter 40 Código de la Unidad Presupuestaria,
			//recortado a 10 caracteres.
			String strCodUp = strInData.substring(iPos, iPos + 40).trim();
			iPos += 40;
			// Only the first 10 characters of the trimmed code are kept; for example,
			// "ABCDEFGHIJKL" becomes "ABCDEFGHIJ". This truncated value is stored as the order's
			// group and used as the table code.
			if (strCodUp.length() > 10)
			    strCodUp = strCodUp.substring(0,10);
			log.info("C\u00f3digo UP = " + strCodUp);
			//Posición 100 tipo caracter 40 Descripción de la Unidad Presupuestaria
			String strDesUp = strInData.substring(iPos, iPos + 40).trim();
			iPos += 40;
			log.info("Desc UP = " + strDesUp);
            //Posición 140 tipo caracter 1 Acción
			String strAccion = strInData.substring(iPos, iPos + 1).trim();
			iPos += 1;
			log.info("Accion = " + strAccion);
			// A blank order code skips all database work and the commit.
			if ((strCodOrden != null) && ! (strCodOrden.trim().equals(""))) {
				// Single quotes are doubled so the code stays inside the SQL literal; for example,
				// O'X becomes CODIGO = 'O''X'.
				lstOrdenGI = CenmanEmOrdenesGastoInv.search(conn, "CODIGO = '" + strCodOrden.replace("'", "''") + "'", null);
				// buscamos orden, si la encuentra se actualiza y si no
				// se introduce en BBDD.
				if (!lstOrdenGI.isEmpty()) {
					// Only the first matching order is updated, and its code is left as it was.
					pOrden = (CenmanEmOrdenesGastoInv) lstOrdenGI.get(0);
					pOrden.setDescripcion(strDesc);
					pOrden.setNaturaleza(strNaturaleza);
					pOrden.setZona(strCodZona);
					// Only status "1" marks the order active; any other value, blank included,
					// stores false.
					pOrden.setActivo(strEstado.equals("1"));
					pOrden.setGrupo(strCodUp);
					pOrden.setUpdateDateExtended(new java.sql.Date(new java.util. Date().getTime()));
					pOrden.setUpdateProgram((new CenManEmISapManageInvBudOrders()).getClass().getName());
					pOrden.setUpdateUser(_UPDATE_USER);

					pOrden.update(conn);
                    arrLstRetorno.clear();
                    arrLstRetorno.add("0");	
				} else {
					// A new order gets its id from newId and sets both create and update dates,
					// whereas the update path above sets only the update date.
					pOrden = new CenmanEmOrdenesGastoInv();
					pOrden.newId(conn);
					pOrden.setCodigo(strCodOrden);
					pOrden.setDescripcion(strDesc);
					pOrden.setNaturaleza(strNaturaleza);
					pOrden.setZona(strCodZona);
					pOrden.setActivo(strEstado.equals("1"));
					pOrden.setGrupo(strCodUp);

					pOrden.setCreateDateExtended(new java.sql.Date(new java.util. Date().getTime()));
					pOrden.setUpdateDateExtended(new java.sql.Date(new java.util. Date().getTime()));
					pOrden.setUpdateProgram((new CenManEmISapManageInvBudOrders()).getClass().getName());
					pOrden.setUpdateUser(_UPDATE_USER);

					pOrden.insert(conn);
                    arrLstRetorno.clear();
                    arrLstRetorno.add("0");	
				}

				//guardar unidad presupuestaria.
                    lstTabla = CenbdtTabla.search(conn, "IDTAB = '"
                                + CenManShared.getIdTabUnidadPresup() + "' AND COD = '" + strCodUp.replace("'", "''") + "'", null);
                    // The budget unit is matched by the table id from CenManShared plus the
                    // truncated unit code; an existing row gets its description, timestamp and
                    // user refreshed.
                    if (!lstTabla.isEmpty()) {
                        pTabla = (CenbdtTabla)lstTabla.get(0);
                        pTabla.setDes(strDesUp);
                        pTabla.setFecHorActExtended(new java.sql.Date(new java.util. Date().getTime()));
                        pTabla.setCodUsuarioAct(_UPDATE_USER);
                        pTabla.update(conn);
                    } else {
                        // A new row is created with order 1 and the same table id and code used in
                        // the search, so the next record with this code finds and updates it.
                        pTabla = new CenbdtTabla();
                        pTabla.newId(conn);
                        pTabla.setCod(strCodUp);
                        pTabla.setDes(strDesUp);
                        pTabla.setOrden(1L);
                        pTabla.setIdtab(CenManShared.getIdTabUnidadPresup());
                        pTabla.setFecHorActExtended(new java.sql.Date(new java.util. Date().getTime()));
                        pTabla.setCodUsuarioAct(_UPDATE_USER);
                        pTabla.insert(conn);
				}
				// One commit covers both the order and the budget-unit write.
				conn.commit();
			}            
		} catch (SQLException ex) {
			treatSQLException(ex);
		} catch (GcgcCorruptedRegisterException gcgc) {
			gcgc.printStackTrace();
			treatCorruptedException(gcgc);
		} finally {
			try {
				// Runs on every exit path. After the commit it has nothing to undo, while after a
				// failure it discards whichever of the two writes already ran.
				conn.rollback();
			} catch (SQLException croll) {
				treatSQLException(croll);
			} finally {
			// Because this is a nested finally, the connection is returned to the pool and closed
			// even if the rollback handler ends in an exception.
			Pool.getInstance().freeConnection(_DB_PROFILE, new
											  CenManEmISapValidateMaterial().getClass().getName(),
											  conn);
			try {
				if ( (conn != null) && (! (conn.isClosed()))) {
					conn.close();
				}
			} catch (SQLException sqlex) {
				treatSQLException(sqlex);
			}
			}
		}
		log.info("Fin de interfaz de gestión de órdenes de gasto/inversión");
        // Appended after the finally block, so the list ends with an extra "0" on every path that
        // reaches this line.
        arrLstRetorno.add("0");        
		return arrLstRetorno;	
	} // fin método interfaseManageOrders

	/**
	 * Looks up the ErrorSavingInDB text in the bundle for the interfaces helper's language and
	 * country, and formats it with the WorkOrderValidation argument. It then hands it with code
	 * -100 to Exception_helper for conversion into a CenBusinessRuleException.
	 */
	private static void treatSQLException(Exception e) throws
			CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				(new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
									  CenManEmInterfacesDataHelper.getInstance().getCountryCode()))
				);
		String strKEY = _SAVING_ERROR;
		Object[] objARGS = {
				_WO};
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT),
												 objARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
				strKEY, strMESSAGE);
	}

	/**
	 * Works like treatSQLException but uses key CorruptedRegister and argument ManageOrders.
	 */
	private static void treatCorruptedException(Exception e) throws
			CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				(new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
									  CenManEmInterfacesDataHelper.getInstance().getCountryCode()))
				);
		String strKEY = _CORRUPTED_ERROR;
		Object[] objARGS = {
				_CP};
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT),
												 objARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
				strKEY, strMESSAGE);
	}
}
