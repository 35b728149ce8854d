/*
 * Applies one material-request confirmation message received as a fixed-width string. It cuts out
 * the status, error text, voucher number, work order and request number. Every stored material
 * request with that number is then either marked reservation-confirmed with the voucher, or
 * cancelled with the error text. All updates share one pooled connection with auto-commit off and
 * are committed together; the finally block rolls back, returns the connection to the pool and
 * closes it. Two private helpers turn SQL and corrupted-register failures into business-rule
 * exceptions with a localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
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

public class CenManEmISapConfirmPetMaterial {

	private static Log log = null;
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _WO = "WorkOrderValidation";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int _INPUT = 0;
	private static final String _UPDATE_USER = "interfaseConfReserv";
	private static final String _CP = "ConfirmPeticion";
	private static final String _CORRUPTED_ERROR = "CorruptedRegister";

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Returns ["1"] when nothing was updated: a blank or non-numeric request number, or no
	 * matching rows. It returns a single "0" once at least one row was updated.
	 */
	public static ArrayList interfaseConfirmVoucher(String strInData) throws
			CenBusinessRuleException {

		ArrayList arrLstRetorno = new ArrayList();

		arrLstRetorno.add("1");
		log = Log.getInstance();

		// The pool key is the class name of CenManEmISapValidateMaterial, and the finally block
		// passes the same key to freeConnection.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, new
				CenManEmISapValidateMaterial().getClass().getName());
		CenmanEmOtPeticionMaterial pOtPetMat = null;

		int iPos = 0;

		log.info("Inicio de interfaz de confirmación de peticiones de material");

		try {
			// With auto-commit off, the updates of all matching rows become visible only at the
			// single commit below, and a failure midway leaves them to the rollback in finally.
			conn.setAutoCommit(false);

			// Fields are read at fixed offsets totalling 91 characters (1 + 50 + 10 + 20 + 10). A
			// shorter input makes substring throw StringIndexOutOfBoundsException, which none of
			// the catch blocks here handle.
			String strStatus = strInData.substring(iPos, iPos + 1).trim(); //Posición 0 tipo caracter  Estado de la petición ("0" = confirmada)
			log.info("Estado:" + strStatus);
			iPos += 1;
			// Unlike the other fields this one is not trimmed, so its trailing padding is kept in
			// the observations column.
			String strError = strInData.substring(iPos, iPos + 50); //Posición 1 tipo caracter  Texto de Identificación de un error
			log.info("Error:" + strError);
			iPos += 50;
			String strVoucherNumber = strInData.substring(iPos, iPos + 10).trim(); //Posición 51 tipo caracter  Número de vale planificado
			log.info("N\u00fam. Vale:" + strVoucherNumber);
			iPos += 10;
			String strWorkOrder = strInData.substring(iPos, iPos + 20).trim(); //Posición 61 tipo caracter  Orden de trabajo
			log.info("OT:" + strWorkOrder);
			iPos += 20;
			String strOcenNumber = strInData.substring(iPos, iPos + 10).trim(); //Posición 81 tipo caracter  Número de petición
			log.info("Transacci\u00f3n:" + strOcenNumber);

			// solo se consultan números de petición numéricos
			if ( (strOcenNumber != null) && !strOcenNumber.trim().equals("")
					&& strOcenNumber.matches("-?\\d+")) {

				// The regex check above lets only an optional minus and digits reach this unquoted
				// filter. For example, "00123" gives NUM_PETICION = 00123, while "12A" skips the
				// search and the method returns ["1"].
				List lstPetMat = CenmanEmOtPeticionMaterial.search(conn,
						"NUM_PETICION = " + strOcenNumber, null);

				// buscamos las peticiones de material con ese número y se confirman o anulan
				if (!lstPetMat.isEmpty()) {
					for (int i = 0; i < lstPetMat.size(); i++) {

						pOtPetMat = (CenmanEmOtPeticionMaterial)lstPetMat.get(i);

						// Any status other than "0", including a blank one, takes the cancellation
						// branch; both branches skip null list entries.
						if (strStatus.equals("0") && (pOtPetMat != null)) {
							log.info("Actualizando n\u00famero de vale y confirmando reserva.");
							pOtPetMat.setEstado(CenManShared.
												getStatePeticionesConfirmReserva());
							pOtPetMat.setValePlanificado(strVoucherNumber);

							pOtPetMat.setUpdateDateExtended(new java.sql.Date(new java.util.Date().
									getTime()));

							pOtPetMat.setUpdateUser(_UPDATE_USER);
							pOtPetMat.setUpdateProgram( (new CenManEmISapConfirmPetMaterial()).
									getClass().getName());

							pOtPetMat.update(conn);
							// Clearing first keeps the result at a single element, "0", however
							// many rows are updated.
							arrLstRetorno.clear();
							arrLstRetorno.add("0");

						} else if (pOtPetMat != null) {
							log.info("Actualizando observaciones y cancelando reserva.");
							pOtPetMat.setObservaciones(strError);
							pOtPetMat.setEstado(CenManShared.getStatePeticionesAnuladas());
							pOtPetMat.setUpdateDateExtended(new java.sql.Date(new java.util.Date().
									getTime()));

							pOtPetMat.setUpdateUser(_UPDATE_USER);
							pOtPetMat.setUpdateProgram( (new CenManEmISapConfirmPetMaterial()).
									getClass().getName());
							pOtPetMat.update(conn);
							arrLstRetorno.clear();
							arrLstRetorno.add("0");
						}
					}
					// Reached only when at least one row matched; an empty search result commits
					// nothing.
					conn.commit();
				}
			} //if

		}
		catch (SQLException ex) {
			treatSQLException(ex);
		}
		catch (GcgcCorruptedRegisterException gcgc) {
			gcgc.printStackTrace();
			treatCorruptedException(gcgc);
		}
		finally {
			try {
				// Runs on every exit path. After a successful commit there is nothing left to
				// undo, while after an exception it discards partial updates.
				conn.rollback();
			}
			catch (SQLException croll) {
				treatSQLException(croll);
			}
			Pool.getInstance().freeConnection(_DB_PROFILE, new
											  CenManEmISapValidateMaterial().getClass().getName(),
											  conn);
			try {
				if ( (conn != null) && (! (conn.isClosed()))) {
					conn.close();
				}
			}
			catch (SQLException sqlex) {
				treatSQLException(sqlex);
			}
		}

		log.info("Fin de interfaz de confirmación de peticiones de material");
		return arrLstRetorno;

	} // fin método interfaseConfirmVoucher

	/**
	 * Looks up the ErrorSavingInDB text in the bundle for the interfaces helper's language and
	 * country, and formats it with the WorkOrderValidation argument. It then hands the text, key
	 * and code -100 to Exception_helper for conversion into a CenBusinessRuleException.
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
	 * Works like treatSQLException but uses key CorruptedRegister and argument ConfirmPeticion.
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
