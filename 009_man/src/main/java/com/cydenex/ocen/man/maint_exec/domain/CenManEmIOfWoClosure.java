package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGest;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmProyecto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamSegmentosEbs;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is responsible for running the work order closure interface.
 */
public class CenManEmIOfWoClosure {

	/* Attributes */
	private static final String _PROYECT_NOT_FOUND = "ErrWoProyectNotFound";

	private static final String _CONTROL_GEST_NOT_FOUND = "ErrControlGestNotFound";

	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final int _INPUT = 0;

	/**
	 * Scale applied to every cost before it is sent, so four decimal places survive as an integer
	 * string.
	 */
	private static final int _MULTIPLICATION_FACTOR = 10000;

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";

	private static final String _TRAME = "TRAMA";
	
	private static final String _EMPTY_STRING = "";

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * This method runs the interface to update WO fields after finish it.
	 * 
	 * @param pOt
	 *            Work order to update
	 * @param object
	 *            Object that contains all the data needed by the interface.
	 * @param boThrowException
	 *            if the method must throw an exception when is possible or not.
	 * @return boolean - false if the interface could not be run.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem running the interface.
	 */
	public static boolean processCallIof(CenmanEmOrdenTrabajo pOt,
			ExecuteObject object, boolean boThrowException)
			throws CenBusinessRuleException {

		boolean lbReturn = true;
		CenManEmIOfWoClosureHelper iofClosure = null;
		CenRqHeaderData rqHeaderData = null;

		ArrayList inputArguments = new ArrayList(_ARRAY_SIZE);

		ArrayList inputLabels = new ArrayList(_ARRAY_SIZE);

		ArrayList outputData = null;
		// The shared log is set on every call, and processReturnData relies on it having been set
		// before it runs.
		_log = isf.util.log.Log.getInstance();
		_log.trace("INIT interfase OF 5 HTTP");

		iofClosure = getIofClosure(pOt, object, boThrowException);

		// When no closure data could be built, the call returns false without sending anything.
		if (iofClosure != null) {
			try {
				prepareInputParameters(inputArguments, inputLabels,
						iofClosure.getMessage());
				rqHeaderData = new CenRqHeaderData(object.getRequest(), object
						.getConnection());
				_log.trace("interfase OF 5 ENVIADA--"+iofClosure.getMessage()+"--");
				outputData = CenBdiInterfaceLaunchHelper.launchInterface(
						rqHeaderData, CenManShared
								.getCodInterfaseOFWoClosureQuery(),
						inputArguments, inputLabels);

				// The reply is checked before the end trace, so a rejected reply never logs the
				// end.
				processReturnData(outputData, object.getConnection());
				_log.trace("END interfase OF 5 HTTP");
			} catch (InvalidRequest e) {
				// When exceptions are requested, the handler rolls back and always throws, so the
				// method never returns normally from this branch. Otherwise failures are reported
				// only as a false return.
				if (boThrowException) {
					treatXmlFormatException(e, object);
				} else {
					lbReturn = false;
				}
			} catch (BusinessRuleException e) {
				if (boThrowException) {
					treatBusinessRuleException(e, object);
				} else {
					lbReturn = false;
				}
			}
		} else {
			lbReturn = false;
		}

		return lbReturn;
	}

	/**
	 * This method create a CenManEmIOfWoClosureHelper object that contains the
	 * data to send.
	 * 
	 * @param pOt -
	 *            Work Order to obtain data from it.
	 * @param object -
	 *            Object that contains all the data needed by the interface.
	 * @param boThrowException -
	 *            boolean indicating if the method must throw an exception when
	 *            is posible.
	 * @return CenManEmIOfWoClosureHelper - Helper object release interface
	 * @throws CenBusinessRuleException -
	 *             exception throw.
	 */
	private static CenManEmIOfWoClosureHelper getIofClosure(
			CenmanEmOrdenTrabajo pOt, ExecuteObject object,
			boolean boThrowException) throws CenBusinessRuleException {
		String strFlg = null;
		CenmanEmOtControlGest pControlGest = null;
		CenmanEmProyecto pProyecto = null;
		List lControlGest = null;

		// The helper is built before any read, and the closure data is filled in on it from the
		// order, the project and the first control row.
		CenManEmIOfWoClosureHelper iofClosure = new CenManEmIOfWoClosureHelper(
				object);

		try {
			pProyecto = CenmanEmProyecto.read(object.getConnection(), pOt
					.getIdProyecto());
			// The control rows are searched by order id, and only the first row found is used.
			lControlGest = CenmanEmOtControlGest.search(object.getConnection(),
					"id_ot = " + pOt.getIdOt(), _EMPTY_STRING);

			// These business rule exceptions are thrown whatever boThrowException says. Only SQL
			// errors honour that flag.
			if (lControlGest.size() == 0) {
				String strMsg = object.getBundleValue(_CONTROL_GEST_NOT_FOUND);
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
						strMsg, strMsg);
			}
			// A missing project only stops the closure when the order is investment-flagged.
			// Expense-flagged orders carry on without a project.
			if (pProyecto == null) {
				pControlGest = (CenmanEmOtControlGest) lControlGest.get(0);
				if (getExpInvFlag(pControlGest).equals(
						CenManShared.getCodManValueInvestmentFlag())) {
					String strMsg = object.getBundleValue(_PROYECT_NOT_FOUND);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
							strMsg, strMsg);
				}
			}

			// All values are filled from the same first control row. The expense/investment flag
			// is worked out once here and passed to each account and project getter.
			if (lControlGest.size() > 0) {
				pControlGest = (CenmanEmOtControlGest) lControlGest.get(0);
				iofClosure.setCompany(getCompany(pOt));
				iofClosure.setWorkOrder(getWorkOrder(pOt));

				strFlg = getExpInvFlag(pControlGest);
				iofClosure.setExpInvFlag(strFlg);

				iofClosure.setProyectNumber(getCodProyect(pOt, pProyecto,
						strFlg, object.getConnection()));
				iofClosure.setBusinessUnit(getBusinessUnit(pControlGest));
				iofClosure.setCostCenter(getCostCenter(pControlGest));
				iofClosure
						.setExpDebitAccount(getExpDebitAccount(pControlGest,
								strFlg));
				iofClosure
						.setOwnLaborAccount(getOwnLaborAccount(pControlGest,
								strFlg));
				iofClosure
						.setOwnOtherAccount(getOwnOtherAccount(pControlGest,
								strFlg));
				iofClosure.setOwnTranspAccount(getOwnTranspAccount(
						pControlGest, strFlg));
				iofClosure.setTotalCost(getTotalCost(pOt));
				iofClosure.setTotalOwnLaborCost(getTotalOwnLaborCost(pOt));
				iofClosure.setTotalOwnOtherCost(getTotalOwnOtherCost(pOt,
						object.getConnection()));
				iofClosure.setTotalOwnTranspCost(getTotalOwnTranspCost(pOt,
						object.getConnection()));
			} else {
				iofClosure = null;
			}

		} catch (SQLException e) {
			if (boThrowException) {
				treatSqlException(e, object);
			} else {
				iofClosure = null;
			}
		}
		return iofClosure;
	}

	/**
	 * This method obtain the company information.
	 * 
	 * @param pOt -
	 *            Work order to obtain data from it.
	 * @return String - Company code.
	 */
	private static String getCompany(CenmanEmOrdenTrabajo pOt) {
		// Any non-null order gets a company of two spaces, and a null order gets null.
		String strReturn = null;

		if (pOt != null) {
			strReturn = "  ";
		}

		return strReturn;
	}

	/**
	 * This method obtain the work order code from work order object.
	 * 
	 * @param pOt -
	 *            Work order to obtain data from it.
	 * @return long - WO code
	 */
	private static long getWorkOrder(CenmanEmOrdenTrabajo pOt) {
		// The order number is sent here, not the order id that is used in the searches.
		return pOt.getNumOt();
	}

	/**
	 * This method obtain the expense/investment flag from control gest.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - Flag that must be on data send
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the investment
	 *             flag.
	 */
	private static String getExpInvFlag(CenmanEmOtControlGest pControlGest)
			throws CenBusinessRuleException {
		String strReturn = null;

		// An account that is flagged null, is null, or is the empty string all count as missing. A
		// missing expense account marks the order as investment, and any other value marks it as
		// expense.
		if (pControlGest.isNullCodCuentaGasto()
				|| (pControlGest.getCodCuentaGasto() == null)
				|| (pControlGest.getCodCuentaGasto().equals(_EMPTY_STRING))) {

			strReturn = CenManShared.getCodManValueInvestmentFlag();
		} else {
			strReturn = CenManShared.getCodManValueExpenseFlag();
		}
		return strReturn;
	}

	/**
	 * This method obtain the project code from project and WO object.
	 * 
	 * @param pOt -
	 *            Work order to obtain data from it.
	 * @param pProyecto -
	 *            project associated to undelying work order.
	 * @param strFlag -
	 *            Flag obtained from control_gestion
	 * @param conn the connection to use.
	 * @return String - Project code.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the Project
	 *             code.
	 */
	private static String getCodProyect(CenmanEmOrdenTrabajo pOt,
			CenmanEmProyecto pProyecto, String strFlag, Connection conn)
			throws CenBusinessRuleException, SQLException {
		String strReturn = null;
		CenmanParamSegmentosEbs pSegmentos = null;

		// The project code is blank when there is no project id, when the id is 0, or when the
		// order is expense-flagged. Otherwise the segment code, if one is present, takes
		// precedence over the project's own code.
		if (pOt.isNullIdProyecto() || pOt.getIdProyecto() == 0
				|| strFlag.equals(CenManShared.getCodManValueExpenseFlag())) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pProyecto.getCodProyecto();
			pSegmentos = CenmanParamSegmentosEbs.read(conn, pOt.getIdProyecto());
			if(pSegmentos != null && pSegmentos.isNullCodigo()==false){
				strReturn = pSegmentos.getCodigo();
			}
		}
		return strReturn;
	}

	/**
	 * This method obtain the business unit from control gest object.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - Business Unit code.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the Business
	 *             Unit code.
	 */
	private static String getBusinessUnit(CenmanEmOtControlGest pControlGest)
			throws CenBusinessRuleException {
		String strReturn = null;

		if (pControlGest.isNullCodUnidadNegocio()
				|| (pControlGest.getCodUnidadNegocio() == null)
				|| (pControlGest.getCodUnidadNegocio().equals(_EMPTY_STRING))) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pControlGest.getCodUnidadNegocio();
		}
		return strReturn;
	}

	/**
	 * This method obtain the Cost Center from control gest object.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - Cost Center code.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the Cost
	 *             Center.
	 */
	private static String getCostCenter(CenmanEmOtControlGest pControlGest)
			throws CenBusinessRuleException {
		String strReturn = null;

		if (pControlGest.isNullCodCentroCoste()
				|| (pControlGest.getCodCentroCoste() == null)
				|| (pControlGest.getCodCentroCoste().equals(_EMPTY_STRING))) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pControlGest.getCodCentroCoste();
		}
		return strReturn;
	}

	/**
	 * This method obtain the Expenses debit account from control gest object.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - Expenses debit account.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the Expenses
	 *             debit account.
	 */
	private static String getExpDebitAccount(CenmanEmOtControlGest pControlGest,
			String strFlg) throws CenBusinessRuleException {
		String strReturn = null;

		// The expense debit account is sent only for expense-flagged orders and is blank for
		// investment ones. The three own-cost accounts below follow the opposite rule.
		if (pControlGest.isNullCodCuentaGasto()
				|| (pControlGest.getCodCuentaGasto() == null)
				|| (pControlGest.getCodCuentaGasto().equals(_EMPTY_STRING))
				|| (strFlg.equals(CenManShared.getCodManValueInvestmentFlag()))) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pControlGest.getCodCuentaGasto();
		}
		return strReturn;
	}

	/**
	 * This method obtain the own labor account from control gest object.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - own labor account.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the own labor
	 *             account.
	 */
	private static String getOwnLaborAccount(CenmanEmOtControlGest pControlGest,
			String strFlg) throws CenBusinessRuleException {
		String strReturn = null;

		// The own labor account is sent only for investment-flagged orders and is blank for
		// expense ones.
		if (pControlGest.isNullCodCuentaPersonal()
				|| (pControlGest.getCodCuentaPersonal() == null)
				|| (pControlGest.getCodCuentaPersonal().equals(_EMPTY_STRING))
				|| (strFlg.equals(CenManShared.getCodManValueExpenseFlag()))) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pControlGest.getCodCuentaPersonal();
		}
		return strReturn;
	}

	/**
	 * This method obtain the own other account from control gest object.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - own other account.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the own other
	 *             account.
	 */
	private static String getOwnOtherAccount(CenmanEmOtControlGest pControlGest,
			String strFlg) throws CenBusinessRuleException {
		String strReturn = null;

		if (pControlGest.isNullCodCuentaOtros()
				|| (pControlGest.getCodCuentaOtros() == null)
				|| (pControlGest.getCodCuentaOtros().equals(_EMPTY_STRING))
				|| (strFlg.equals(CenManShared.getCodManValueExpenseFlag()))) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pControlGest.getCodCuentaOtros();
		}
		return strReturn;
	}

	/**
	 * This method obtain the own transport account from control gest object.
	 * 
	 * @param pControlGest -
	 *            Control gest associated to the work order
	 * @return String - own transport account.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the own
	 *             transport account.
	 */
	private static String getOwnTranspAccount(CenmanEmOtControlGest pControlGest,
			String strFlg) throws CenBusinessRuleException {
		String strReturn = null;

		if (pControlGest.isNullCodCuentaTransporte()
				|| (pControlGest.getCodCuentaTransporte() == null)
				|| (pControlGest.getCodCuentaTransporte().equals(_EMPTY_STRING))
				|| (strFlg.equals(CenManShared.getCodManValueExpenseFlag()))) {
			strReturn = _EMPTY_STRING;
		} else {
			strReturn = pControlGest.getCodCuentaTransporte();
		}
		return strReturn;
	}

	/**
	 * This method obtain the total cost from work order object.
	 * 
	 * @param pOt -
	 *            Work order associated to the underlying project
	 * @return String - the total cost of the WO.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the total
	 *             cost.
	 */
	private static String getTotalCost(CenmanEmOrdenTrabajo pOt)
			throws CenBusinessRuleException {
		double doReturn = 0;

		// Total cost is the sum of nine cost fields, and each null field is skipped. If all of
		// them are null the result is "0".
		if (!pOt.isNullCostePersonalPropio()) {
			doReturn += pOt.getCostePersonalPropio();
		}
		if (!pOt.isNullCosteUnidadesObra()) {
			doReturn += pOt.getCosteUnidadesObra();
		}
		if (!pOt.isNullCosteMaterialExterno()) {
			doReturn += pOt.getCosteMaterialExterno();
		}
		if (!pOt.isNullCosteOtrosPropio()) {
			doReturn += pOt.getCosteOtrosPropio();
		}
		if (!pOt.isNullCosteOtrosExterno()) {
			doReturn += pOt.getCosteOtrosExterno();
		}
		if (!pOt.isNullCostePersonalContrataTtoAl()) {
			doReturn += pOt.getCostePersonalContrataTtoAl();
		}
		if (!pOt.isNullCostePersonalContrataAdmini()) {
			doReturn += pOt.getCostePersonalContrataAdmini();
		}
		if (!pOt.isNullCosteMaterialPropioGenerale()) {
			doReturn += pOt.getCosteMaterialPropioGenerale();
		}
		if (!pOt.isNullCosteMaterialPropioEspecifi()) {
			doReturn += pOt.getCosteMaterialPropioEspecifi();
		}

		// Amounts go out as whole numbers scaled by 10000, and the long cast drops the fraction
		// rather than rounding. For example, 12.34567 becomes 123456.7 and is sent as "123456",
		// and -1.23456 is sent as "-12345".
		doReturn *= _MULTIPLICATION_FACTOR;

		return "" + (long) doReturn;
	}

	/**
	 * This method obtain the total own labor cost from work order object.
	 * 
	 * @param pOt -
	 *            Work order associated to the underlying project
	 * @return String - the total own labor cost of the WO.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the total own
	 *             labor cost.
	 */
	private static String getTotalOwnLaborCost(CenmanEmOrdenTrabajo pOt)
			throws CenBusinessRuleException {

		double doReturn = 0;

		// Only the own labor field is counted, and a null value gives "0".
		if (!pOt.isNullCostePersonalPropio()) {
			doReturn += pOt.getCostePersonalPropio();
		}

		doReturn *= _MULTIPLICATION_FACTOR;

		return "" + (long) doReturn;
	}

	/**
	 * This method obtain the total own other cost from work order object.
	 * 
	 * @param pOt -
	 *            Work order associated to the underlying project
	 * @return String - the total own other cost of the WO.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the total own
	 *             other cost.
	 */
	private static String getTotalOwnOtherCost(CenmanEmOrdenTrabajo pOt,
			Connection conn) throws CenBusinessRuleException, SQLException {
		double doReturn = 0;
		Vector vecParteTrabajo = null;
		Vector vecParteOtros = null;
		String strSearch = null;
		Iterator iteraPartes = null;
		Iterator iteraOtros = null;
		CenmanEmOtParteTrabajo pParte = null;
		CenmanEmParteOtros pParteOtros = null;

		strSearch = "ID_OT = " + pOt.getIdOt();
		vecParteTrabajo = CenmanEmOtParteTrabajo.search(conn, strSearch,
				_EMPTY_STRING);

		// With no work parts, no second query is run and the cost is "0".
		if ((vecParteTrabajo != null) && (vecParteTrabajo.size() > 0)) {

			iteraPartes = vecParteTrabajo.iterator();
			pParte = (CenmanEmOtParteTrabajo) iteraPartes.next();

			// The first part opens the parenthesis and each later part adds an OR. For parts 7, 9
			// and 12 the filter reads "(ID_PARTE = 7 OR ID_PARTE = 9 OR ID_PARTE = 12) AND
			// COD_AMBITO = '...' AND COD_CONCEPTO IS NULL".
			strSearch = "(ID_PARTE = " + pParte.getIdParte();

			while (iteraPartes.hasNext()) {
				pParte = (CenmanEmOtParteTrabajo) iteraPartes.next();
				strSearch += " OR ID_PARTE = " + pParte.getIdParte();
			}

			strSearch += ") AND COD_AMBITO = '"
					+ CenManShared.getManInternalScopeOthers();
			strSearch += "' AND COD_CONCEPTO IS NULL ";

			vecParteOtros = CenmanEmParteOtros.search(conn, strSearch,
					_EMPTY_STRING);

			if ((vecParteOtros != null) && (vecParteOtros.size() > 0)) {

				iteraOtros = vecParteOtros.iterator();

				while (iteraOtros.hasNext()) {
					pParteOtros = (CenmanEmParteOtros) iteraOtros.next();

					// Each line adds quantity times unit price, and a line missing either value
					// adds nothing. For example, 2.5 times 4.0 adds 10.0, which is later sent as
					// "100000".
					if (!pParteOtros.isNullCanReal()
							&& !pParteOtros.isNullImpUnitario()) {
						doReturn += pParteOtros.getCanReal()
								* pParteOtros.getImpUnitario();
					}
				}
			}
		}

		doReturn *= _MULTIPLICATION_FACTOR;

		return "" + (long) doReturn;
	}

	/**
	 * This method obtain the total own transport cost from work order object.
	 * 
	 * @param pOt -
	 *            Work order associated to the underlying project
	 * @return String - the total own transport cost of the WO.
	 * @throws CenBusinessRuleException
	 *             exception thrown if exist any problem obtaining the total own
	 *             transport cost cost.
	 */
	private static String getTotalOwnTranspCost(CenmanEmOrdenTrabajo pOt,
			Connection conn) throws CenBusinessRuleException, SQLException {
		double doReturn = 0;
		Vector vecParteTrabajo = null;
		Vector vecParteOtros = null;
		String strSearch = null;
		Iterator iteraPartes = null;
		Iterator iteraOtros = null;
		CenmanEmOtParteTrabajo pParte = null;
		CenmanEmParteOtros pParteOtros = null;

		strSearch = "ID_OT = " + pOt.getIdOt();
		vecParteTrabajo = CenmanEmOtParteTrabajo.search(conn, strSearch,
				_EMPTY_STRING);

		if ((vecParteTrabajo != null) && (vecParteTrabajo.size() > 0)) {

			iteraPartes = vecParteTrabajo.iterator();
			pParte = (CenmanEmOtParteTrabajo) iteraPartes.next();

			strSearch = "(ID_PARTE = " + pParte.getIdParte();

			while (iteraPartes.hasNext()) {
				pParte = (CenmanEmOtParteTrabajo) iteraPartes.next();
				strSearch += " OR ID_PARTE = " + pParte.getIdParte();
			}

			strSearch += ") AND COD_AMBITO = '"
					+ CenManShared.getManInternalScopeOthers();
			// Only lines whose concept is the TMS value are counted here. The own other cost
			// counts only lines with no concept, so no line is counted in both totals.
			strSearch += "' AND COD_CONCEPTO = '"
					+ CenManShared.getCodManAmbitoForTms();
			strSearch += "'";

			vecParteOtros = CenmanEmParteOtros.search(conn, strSearch,
					_EMPTY_STRING);

			if ((vecParteOtros != null) && (vecParteOtros.size() > 0)) {

				iteraOtros = vecParteOtros.iterator();

				while (iteraOtros.hasNext()) {
					pParteOtros = (CenmanEmParteOtros) iteraOtros.next();

					if (!pParteOtros.isNullCanReal()
							&& !pParteOtros.isNullImpUnitario()) {
						doReturn += pParteOtros.getCanReal()
								* pParteOtros.getImpUnitario();
					}
				}
			}
		}

		doReturn *= _MULTIPLICATION_FACTOR;

		return "" + (long) doReturn;
	}

	/**
	 * This method add all the input parameters to the List of input parameters.
	 * 
	 * @param inputParams -
	 *            List of parameters
	 * @param inputLabels -
	 *            List of parameters Labels
	 * @param strMessage message (trama) to send.
	 */
	private static void prepareInputParameters(List inputParams,
			List inputLabels, String strMessage) {
		// One parameter, the message, is sent under the label TRAMA. The two lists must stay
		// aligned by index.
		inputParams.add(strMessage);
		Log.getInstance().info("Cierre Ot. TRAMA ENVIADA:" + strMessage);
		inputLabels.add(_TRAME);
	}

	/**
	 * This method rolls back and converts an invalid XML format exception.
	 * 
	 * @param e -
	 *            Exception to be treated
	 * @param object -
	 *            Object that contains all the data needed by the interface
	 * @throws CenBusinessRuleException
	 *             thrown exception
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
			throws CenBusinessRuleException {
		final String KEY_ERR = _INVALID_XML_FORMAT;
		final String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
		// The rollback goes through the execute object before the converted exception is thrown.
		object.rollback();
		throw Exception_helper
				.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
						KEY_ERR, MESSAGE);
	}

	/**
	 * This method rolls back and converts a business rule exception.
	 * 
	 * @param e -
	 *            Exception to be treated
	 * @param object -
	 *            Object that contains all the data needed by the interface
	 * @throws CenBusinessRuleException
	 *             thrown exception
	 */
	private static void treatBusinessRuleException(Exception e,
			ExecuteObject object) throws CenBusinessRuleException {
		final String KEY_ERR = _BUSINESS_ERROR;
		final String MESSAGE = e.getMessage();

		// The original exception's message is kept as the user message, under the generic business
		// error key.
		object.rollback();
		throw Exception_helper
				.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
						KEY_ERR, MESSAGE);
	}

	/**
	 * This method converts a SQL exception.
	 * 
	 * @param e -
	 *            Exception to be treated
	 * @param object -
	 *            Object that contains all the data needed by the interface
	 * @throws CenBusinessRuleException
	 *             thrown exception
	 */
	private static void treatSqlException(Exception e, ExecuteObject object)
			throws CenBusinessRuleException {
		// SQL errors are converted only, with no rollback. The key is the control-gest-not-found
		// key, and its message is formatted with 0.
		final String KEY_MSG = _CONTROL_GEST_NOT_FOUND;
		final String MESSAGE = String_helper.format(object
				.getBundleValue(_CONTROL_GEST_NOT_FOUND), new Integer(0));

		throw Exception_helper
				.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
						_CONTROL_GEST_NOT_FOUND, MESSAGE);
	}

	/**
	 * This method obtains the number of output parameters and launch an
	 * exception if is distinct to 1.
	 * 
	 * @param outputData
	 *            Output information from call to Interface
	 * @param conn -
	 *            Connection that we are using to obtain the data from
	 *            underlying work order and it`s project
	 * @throws CenBusinessRuleException
	 *             thrown exception
	 */
	private static void processReturnData(ArrayList outputData, Connection conn)
			throws CenBusinessRuleException {
		int intNumberOfOutputData = 0;
		String strOutputTrame = null;
		ArrayList alTemp = null;

		// The first element of the output is itself a list, and it must hold exactly one reply
		// string.
		alTemp = (ArrayList) outputData.get(0);
		intNumberOfOutputData = alTemp.size();

		// Any count other than one is reported with the bundle message for the interface error
		// key.
		if (intNumberOfOutputData != 1) {

			launchException(_INTERFAZ_ERROR);
		} else {
			strOutputTrame = (String) alTemp.get(0);
			_log.trace("interfase OF 5 HTTP recibida--"+strOutputTrame+"--");
			// A reply whose first character is not "0" is a rejection. Its trimmed text becomes
			// the exception message.
			if (!strOutputTrame.substring(0, 1).equals("0")) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
						_INTERFAZ_ERROR, strOutputTrame.trim());
			}
		}
	}

	/**
	 * This method obtain the correct interface error message and throw it
	 * 
	 * @param strKey
	 *            String with the Key to find in the resource bundle
	 * 
	 * @throws CenBusinessRuleException
	 *             thrown exception
	 */
	private static void launchException(String strKey)
			throws CenBusinessRuleException {
		ResourceBundle bundle = null;

		// The message language comes from the interfaces data helper's language and country, not
		// from the execute object's bundle.
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		// The message is formatted with 0 as its argument.
		final String MESSAGE = String_helper.format(bundle
				.getString(strKey), new Integer(0));

		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey,
				MESSAGE);
	}

	private static Log _log = null;
	private static final int _ARRAY_SIZE = 10;

	private static final String _INTERFAZ_ERROR = "ErrorCallingOF";
}
