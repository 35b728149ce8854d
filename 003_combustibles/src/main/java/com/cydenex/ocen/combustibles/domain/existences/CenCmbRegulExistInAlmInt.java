/*
 * Loads the data needed to regularize fuel stock in an internal warehouse and returns it as an XML
 * result object. executeBusiness runs executeBusinessImpl, which reads the request's general data,
 * lets searchRegulExist fill a result Data object, and stores the result on the ExecuteObject for
 * getResult to return. searchRegulExist first resolves unit codes for the fuel's aggregation
 * level, then finds the latest stored regularization, then asks a query system method for the
 * closing date shared by the supply units. In new mode it lists supply units at that closing date
 * through a second query method; in other modes it returns the stored regularization header and
 * detail rows. The checked exceptions raised on the way are mapped to CenBusinessRuleException in
 * executeBusinessImpl.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmIntDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegulAlmacenInt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.existences.IRegulExisInAlmIntRequest;
import com.cydenex.ocen.combustibles.servlets.existences.IRegulExisInAlmIntResult;
import com.cydenex.ocen.combustibles.servlets.existences.RegulExisInAlmIntResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * Title: CenCmbRegulExistInAlmInt.java
 * </p>
 * 
 * <p>
 * Description: Realiza el proceso o método de la regularización de existencias
 * en almacenes internos.
 * </p>
 * 
 */

public class CenCmbRegulExistInAlmInt extends CenCmbStandardService
{

	/** Parametros de entrada **/
	private static final int _INPUT = 0;

	/** Errores de las fuentes XML **/
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Bundle key for the database error text; executeBusinessImpl puts its bundle value in front
	 * of the SQLException message.
	 */
	private static final String _ERROR_DB = "ErrorDatabase";

	/**
	 * Query system method run by getFecCierre; its first result set is read for a MAX_FEC_RATIO
	 * column.
	 */
	private static final String MAX_FEC_RATIO_METHOD = "CENCMB_GET_MAX_FEC_RATIO_BY_CENTRAL_FOR_US_METHOD";

	/**
	 * Query system method run by getUnidadSumin with the list from getQSArguments; its result set
	 * supplies the columns read in fillRowNodeResult.
	 */
	private static final String UNIDAD_SUMIN_INFO_METHOD = "CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_METHOD";
	public static final int _INIT_SIZE = 100;

	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Crea un IRegulExisInAlmIntResult en función del ExecuteObject pasado por
	 * parámetro.
	 * 
	 * @param object
	 *            ExecuteObject
	 * @return IRegulExisInAlmIntResult
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException
	{
		// Returns what executeBusinessImpl stored with setBusinessObject, so it only holds the
		// search result after executeBusiness has run.
		IRegulExisInAlmIntResult result = (IRegulExisInAlmIntResult) object
				.getBusinessObject();
		return result;
	}

	/** Realiza la búsqueda de la regularización de existencias. */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException
	{
		try
		{
			executeBusinessImpl(object);
		}
		catch (CenBusinessRuleException ex)
		{
			// The trace is printed and the same exception rethrown, so the caller still sees the
			// original code and message.
			ex.printStackTrace();
			throw ex;
		} // catch
	} // executebusiness

	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException
	{
		String MESSAGE;
		// mensaje error xml
		MESSAGE = String_helper.format(object
				.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

		try
		{
			/** Objetos para el XML de entrada y salida */
			IRegulExisInAlmIntResult result = new RegulExisInAlmIntResultDOMImpl();
			IRegulExisInAlmIntResult.Data rsData = new IRegulExisInAlmIntResult.Data();
			// The request must implement IRegulExisInAlmIntRequest; only its general data block is
			// read.
			IRegulExisInAlmIntRequest.GeneralData data = ((IRegulExisInAlmIntRequest) object
					.getRequest()).getGeneralData();

			searchRegulExist(object, rsData, data);
			// The result is set on the ExecuteObject only when searchRegulExist returns normally;
			// on any exception the business object is left as it was.
			result.setData(rsData);
			object.setBusinessObject(result);

		} // try
		catch (GcqsQuerySystemException e)
		{ // QS o sql exec erro
			// Query system errors are raised under code -100 with their own error code as the key
			// and their description as the text.
			throw new CenBusinessRuleException(-100, String.valueOf(e
					.getErrorCode()), e.getDescription());
		} // catch QSERROR
		catch (CenBusinessRuleException ex)
		{
			// Rule errors raised below, such as ErrRegulExistData or ErrRegulDiferentDate, pass
			// through unchanged with their code 100.
			throw ex;
		} // business rule exception
		catch (InvalidResult ex)
		{
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100,
					_INVALID_XML_FORMAT, MESSAGE);
		} // invalid resulset
		catch (BusinessRuleException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e
					.getErrorDescription(), e.getErrorDescription());
		} // BD rule exception
		catch (InvalidRequest ex)
		{
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100,
					_INVALID_XML_FORMAT, MESSAGE);
		} // invalid request
		catch (SQLException e)
		{ // QS error
			// The text is the bundle value for _ERROR_DB, a colon, a newline and the driver
			// message.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_ERROR_DB, object.getBundleValue(_ERROR_DB) + ":\n"
							+ e.getMessage());
		} // catch SQLException

	}

	private static void searchRegulExist(ExecuteObject object,
			IRegulExisInAlmIntResult.Data rsData,
			IRegulExisInAlmIntRequest.GeneralData data) throws InvalidResult,
			GcqsQuerySystemException, InvalidRequest, SQLException,
			CenBusinessRuleException, BusinessRuleException
	{
		// Objetos locales
		Date ldtMaxDate = null;
		Date ldtExistData = null;

		// Unit and energy term codes are filled in every mode, before any regularization lookup.
		getDataOfNivelAgr(object, rsData, data);

		// The new-mode code comes from a global constant and is compared with the request's mode
		// below.
		final String MODE_NEW = CenCmbShared.getGlobalCteString(object
				.getConnection(), "CMB_mode_new", object.getBundle());

		String MESSAGE;

		CencmbExistRegulAlmacenInt regulAlmacenInt;

		// Null when the warehouse and fuel have no regularization yet.
		regulAlmacenInt = checkExistsRegul(object, data);

		// Si ya existe una regularización, su fecha de cierre es el mes
		// anterior a la fecha de aplicación
		if (regulAlmacenInt != null)
		{
			ldtExistData = regulAlmacenInt.getFecAplicacion();
			// For an application date in month 6 this gives month 5, the closing date of that
			// regularization, compared below with the query system's date.
			ldtExistData = CenCmbDate.calculaFecha(ldtExistData,
					"MEN", -1);
		} // If

		// Se recupera la fecha de cierre de regularización más reciente.
		ldtMaxDate = getFecCierre(object, data);
		// Set only when some supply unit reported a non-null date; getFecCierre has already thrown
		// if those dates differ. Without a date, new mode lists no supply units.
		if (ldtMaxDate != null)
		{
			rsData.setFecCierre(ldtMaxDate);
		}

		/**
		 * Si es modo nuevo la fecult cierre no ha de ser igual a la fecha de
		 * regularización.
		 */
		if (MODE_NEW.equals(data.getModo()))
		{
			// Se comprueba si la última fecha cierre y la fecha existencia
			// es igual.
			if ((ldtExistData != null) && (ldtMaxDate != null)
					&& (ldtExistData.compareTo(ldtMaxDate) == 0))
			{
				// Reaching here means the latest stored regularization already closes on the
				// current common closing date, so a new one is refused with code 100.
				MESSAGE = object.getBundleValue("ErrRegulExistData");
				throw new CenBusinessRuleException(100, "ErrRegulExistData",
						MESSAGE);
			}
			else if (ldtMaxDate != null)
			{
				// Si no se produce error se obtiene los registros de la última
				// regularización del elemento que se quiere elemento.
				getUnidadSumin(object, ldtMaxDate, rsData);
			} // else

		} // if
		else
		{
			// En otro modo se recupera la regularización existente
			getExistsRegul(object, regulAlmacenInt.getNExistRegulAlmacenInt(),
					rsData);
		} // else

	}

	/**
	 * Looks up the unit and energy term codes for the requested fuel in CencmbDatosNivelAgr,
	 * choosing the subtype condition from the company's matching storage element. Example: type 3,
	 * subtype 7 and a matching element at level 1 give COD_TIPO_COMBUSTIBLE=3 AND
	 * COD_SUBTIPO_COMBUSTIBLE IS NULL; at level 2 they give COD_TIPO_COMBUSTIBLE=3 AND
	 * COD_SUBTIPO_COMBUSTIBLE =7.
	 */
	private static void getDataOfNivelAgr(ExecuteObject object,
			IRegulExisInAlmIntResult.Data rsData,
			IRegulExisInAlmIntRequest.GeneralData data) throws InvalidResult,
			CenBusinessRuleException, SQLException, InvalidRequest
	{

		CenCmbStorageElements element = null;
		StringBuffer sbWhere = new StringBuffer(100);
		CencmbDatosNivelAgr nivelAgr;

		// The clause is left open after the subtype column name; the IS NULL or = suffix is
		// appended once the level is known.
		sbWhere.append("COD_TIPO_COMBUSTIBLE=").append(
				data.getCodTipoCombustible()).append(
				" AND COD_SUBTIPO_COMBUSTIBLE");

		CenCmbBdiElements bdiElements = CenCmbBdiElements
				.getInstance(data.getCodEmpresa());
		List<CenCmbStorageElements> vElt = bdiElements.getStorageElements();

		Iterator<CenCmbStorageElements> iter = vElt.iterator();
		while (iter.hasNext())
		{

			element = (CenCmbStorageElements) iter.next();

			// An element matches on type and fuel number, and on subtype only when the request
			// gives one.
			if ((element.getNTipoCombustible() == data
					.getCodTipoCombustible().longValue())
					&& ((data.getCodSubtipoCombustible() == null)
							|| (element.getNSubtipoCombustible() == data
							.getCodSubtipoCombustible().longValue()))
					&& (element.getNCombustible() == data.getNCombustible()
							.longValue()))
			{
				// Stops at the first match and keeps it in element.
				break;
			}
			// Cleared for each non-matching element, so after the loop element is non-null only if
			// a match was found.
			element = null;
		}
		// A matching element at aggregation level 1, or a request without subtype, is looked up
		// with no subtype. Any other level, or no match at all, filters on the requested subtype.
		if (((element != null) && (element.getNNivelAgr() == 1))
				|| (data.getCodSubtipoCombustible() == null))
		{
			sbWhere.append(" IS NULL");
		}
		else
		{
			sbWhere.append(" =").append(data.getCodSubtipoCombustible());
		}

		List vList = CencmbDatosNivelAgr.search(object.getConnection(),
				sbWhere.toString(), "");
		// Only the first returned row is used; with no rows the unit and term codes stay unset.
		if (vList.size() > 0)
		{
			nivelAgr = (CencmbDatosNivelAgr) vList.get(0);
			rsData.setCodUnidad(Long.toString(nivelAgr.getCodUnidadCon()));
			rsData.setCodTermEn(nivelAgr.getCodTermEnCon());
		} // if
	}

	/**
	 * Returns the most recent regularization header for the warehouse and fuel, or null if there
	 * is none. Subtype and fuel number conditions are added only when the request supplies them,
	 * so a request without them matches any subtype or fuel number.
	 */
	private static CencmbExistRegulAlmacenInt checkExistsRegul(
			ExecuteObject object, IRegulExisInAlmIntRequest.GeneralData data)
			throws CenBusinessRuleException, SQLException, InvalidRequest
	{
		StringBuffer stbWhere = new StringBuffer(100);
		List vList;
		CencmbExistRegulAlmacenInt existRegulAlmacenInt = null;

		stbWhere.append("COD_ALMACEN=").append(data.getCodAlmacen()).append(
				" AND COD_TIPO_COMBUSTIBLE=").append(
				data.getCodTipoCombustible());
		if (data.getCodSubtipoCombustible() != null)
		{
			stbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE=").append(
					data.getCodSubtipoCombustible());
		}
		if (data.getNCombustible() != null)
		{
			stbWhere.append(" AND N_COMBUSTIBLE=").append(
					data.getNCombustible());
		}

		// Se obtiene la última regularización, es decir, la de mayor fecha.
		vList = CencmbExistRegulAlmacenInt.search(object.getConnection(),
				stbWhere.toString(), "FEC_APLICACION DESC");
		if (vList.size() > 0)
		{
			existRegulAlmacenInt = (CencmbExistRegulAlmacenInt) vList.get(0);
		} // If

		return existRegulAlmacenInt;
	}

	/**
	 * Fills the result with one stored regularization: its header from
	 * CENCMB_EXIST_REGUL_ALMACEN_INT and its detail rows from CENCMB_EXIST_REGUL_ALM_INT_DET, both
	 * selected by the given N_EXIST_REGUL_ALMACEN_INT.
	 */
	private static void getExistsRegul(ExecuteObject object,
			long nExistRegulAlmInt, IRegulExisInAlmIntResult.Data rsData)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult
	{

		/** Objetos para el XML de entrada y salida */
		IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN usData = new IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN();
		IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETGENERALDATA usGData = new IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETGENERALDATA();

		/** Para contruir un string de where para recuperar de BD */
		StringBuffer stbWhere = new StringBuffer(100);

		CencmbExistRegulAlmIntDet existRegulAlmIntDet = null;
		CencmbExistRegulAlmacenInt existRegulAlmacenInt = null;

		// One where clause serves both tables, since both are searched on the
		// N_EXIST_REGUL_ALMACEN_INT column.
		stbWhere.append("N_EXIST_REGUL_ALMACEN_INT=").append(nExistRegulAlmInt);

		// Obteniendo la tabla CENCMB_EXIST_REGUL_ALMACEN_INT
		List vList = CencmbExistRegulAlmacenInt.search(object.getConnection(),
				stbWhere.toString(), "");

		// The header block is attached only when the header row exists; the detail block below is
		// attached even when empty, with a row count of 0.
		if (vList.size() > 0)
		{
			existRegulAlmacenInt = (CencmbExistRegulAlmacenInt) vList.get(0);
			fillRowGeneralData(existRegulAlmacenInt, usGData);
			rsData
					.setCENCMBEXISREGULGETGENERALDATA(usGData);
		}

		// Obteniendo la tabla CENCMB_EXIST_REGUL_ALM_INT_DET
		vList = CencmbExistRegulAlmIntDet.search(object.getConnection(),
				stbWhere.toString(), "");

		// The row count is taken from the list size before the rows are added.
		usData.setNUMRETURNEDROWS(Long.toString(vList.size()));

		Iterator iter = vList.iterator();
		while (iter.hasNext())
		{

			existRegulAlmIntDet = (CencmbExistRegulAlmIntDet) iter.next();
			fillRowNodeResult1(existRegulAlmIntDet, object.getConnection(),
					usData);

		} // While
		rsData.setCENCMBEXISREGULGETDATAUNIDADSUMIN(usData);

	}

	/**
	 * Runs UNIDAD_SUMIN_INFO_METHOD for the given closing date and copies each returned row into
	 * the supply unit block of the result.
	 */
	private static void getUnidadSumin(ExecuteObject object, Date ldtDate,
			IRegulExisInAlmIntResult.Data rsData) throws InvalidRequest,
			CenBusinessRuleException, GcqsQuerySystemException, SQLException,
			InvalidResult
	{
		// General data is read again from the request instead of being passed in by
		// searchRegulExist.
		IRegulExisInAlmIntRequest.GeneralData data = ((IRegulExisInAlmIntRequest) object
				.getRequest()).getGeneralData();

		ResultSet rs;

		int count = 0;
		Vector argquery;
		GcqsQuerySystem qs = null;
		/** Objetos para el XML de entrada y salida */
		IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN usData = new IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN();

		List argument = getQSArguments(data, ldtDate);

		try
		{

			qs = callQS(object.getConnection(), UNIDAD_SUMIN_INFO_METHOD,
					argument, object.getRequest().getActiveSession());

			List argquery1 = qs.getResults();

			// Only the first result is read: a Vector whose element 1 is the ResultSet. With no
			// results the supply unit block is never attached to rsData.
			if (argquery1.size() > 0)
			{
				argquery = (Vector) argquery1.get(0);
				rs = (ResultSet) argquery.get(1);

				while (rs.next())
				{
					// Rows are counted while reading, since the ResultSet gives no size; the total
					// becomes NUMRETURNEDROWS.
					count++;
					fillRowNodeResult(rs, usData);
				} // While

				usData.setNUMRETURNEDROWS(Long.toString(count));
				rsData.setCENCMBEXISREGULGETDATAUNIDADSUMIN(usData);
				rs = null;
			}
		}
		finally
		{
			// callQS leaves statements open for reading, so they are closed here whether reading
			// succeeds or throws.
			if (qs != null)
			{
				qs.closeStatements();
				qs = null;
			}
		}

	}

	/**
	 * Copies one query row into a result row, turning numbers into strings; the unit code column
	 * is filled from NOM_US. Doubles go through Double.toString, so a quantity of 1500 is written
	 * as 1500.0.
	 */
	private static void fillRowNodeResult(ResultSet rs,
			IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN usData)
			throws InvalidResult, SQLException
	{
		long loNUs = 0;
		String strCodUs = "";
		double doValue = 0;

		IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN.Row row = new IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN.Row();

		loNUs = rs.getLong("N_UNIDAD_SUMIN");
		row.setNUNIDADSUMIN(Long.toString(loNUs));
		loNUs = rs.getLong("N_MARCOS_ENTREGA");
		row.setNMARCOSENTREGA(Long.toString(loNUs));
		strCodUs = rs.getString("NOM_US");
		row.setCODUNIDADSUMIN(strCodUs);
		doValue = rs.getDouble("CANT_CIERRE");
		row.setCANTCIERRE(Double.toString(doValue));
		doValue = rs.getDouble("VALORACION_CIERRE");
		row.setVALORACIONCIERRE(Double.toString(doValue));
		doValue = rs.getDouble("PRECIO_CIERRE");
		row.setPRECIOCIERRE(Double.toString(doValue));
		strCodUs = rs.getString("COD_ESTADO");
		row.setCODESTADO(strCodUs);
		usData.addRow(row);
	}

	/**
	 * Builds a result row from a stored detail record for getExistsRegul, adding the
	 * regularization quantity, valuation and price plus the record's identifiers and optimistic
	 * lock value.
	 */
	private static void fillRowNodeResult1(
			CencmbExistRegulAlmIntDet regulAlmIntDet,
			Connection conn,
			IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN usData)
			throws InvalidResult, SQLException
	{
		IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN.Row row = new IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETDATAUNIDADSUMIN.Row();

		row.setNUNIDADSUMIN(Long.toString(regulAlmIntDet.getNUnidadSumin()));
		row
				.setNMARCOSENTREGA(Long.toString(regulAlmIntDet
						.getNMarcosEntrega()));

		// One CencmbUnidadSumin read per detail row; the shown code joins the unit's code and name
		// with a space, so code U1 and name N1 give U1 N1.
		CencmbUnidadSumin unidadSumin = CencmbUnidadSumin.read(conn,
				regulAlmIntDet.getNUnidadSumin());
		row.setCODUNIDADSUMIN(unidadSumin.getCodUdSumin().concat(" ").concat(
				unidadSumin.getNomUdSumin()));

		// Closing columns take the ...Ant getters and regularization columns the ...Fin getters.
		row.setCANTCIERRE(Double.toString(regulAlmIntDet.getValExistAnt()));
		row
				.setVALORACIONCIERRE(Double.toString(regulAlmIntDet
						.getValExistAnt()));
		row.setPRECIOCIERRE(Double.toString(regulAlmIntDet.getPrecioUnitAnt()));
		row.setCANTREGUL(Double.toString(regulAlmIntDet.getValExistFin()));
		row.setVALORACIONREGUL(Double
				.toString(regulAlmIntDet.getValExistFin()));
		row.setPRECIOREGUL(Double.toString(regulAlmIntDet.getPrecioUnitFin()));
		row.setOPTIMISTLOCK(Double.toString(regulAlmIntDet.getOptimistLock()));
		row.setNEXISTREGULALMACENINT(Double.toString(regulAlmIntDet
				.getNExistRegulAlmacenInt()));
		row.setNEXISTREGULALMINTDET(Double.toString(regulAlmIntDet
				.getNExistRegulAlmIntDet()));
		usData.addRow(row);
	}

	/**
	 * Builds the single header row returned by getExistsRegul. Its closing date is derived rather
	 * than stored, in the same way searchRegulExist derives the closing date of an existing
	 * regularization.
	 */
	private static void fillRowGeneralData(
			CencmbExistRegulAlmacenInt regulAlmacenInt,
			IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETGENERALDATA usData)
			throws InvalidResult, SQLException
	{
		Date ldtDate = null;
		IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETGENERALDATA.Row row = new IRegulExisInAlmIntResult.Data.CENCMBEXISREGULGETGENERALDATA.Row();

		row.setNEXISTREGULALMACENINT(Long.toString(regulAlmacenInt
				.getNExistRegulAlmacenInt()));
		row.setOPTIMISTLOCK(Long.toString(regulAlmacenInt.getOptimistLock()));
		row.setCODALMACEN(Long.toString(regulAlmacenInt.getCodAlmacen()));
		row.setCODSUBTIPOCOMBUSTIBLE(Long.toString(regulAlmacenInt
				.getCodSubtipoCombustible()));
		row.setCODTIPOAUDITORIA(regulAlmacenInt.getCodTipoAuditoria());
		row.setCODTIPOCOMBUSTIBLE(Long.toString(regulAlmacenInt
				.getCodTipoCombustible()));
		
		ldtDate = regulAlmacenInt.getFecAplicacion();
		// The application date shifted by -1 in MEN units: an application in month 6 gives a
		// closing date in month 5, while FECREGUL keeps month 6.
		ldtDate = CenCmbDate.calculaFecha(ldtDate, "MEN", -1);
		row.setFECCIERRE(CenCmbDate.getDateString(ldtDate));		

		row.setFECREGUL(CenCmbDate.getDateString(regulAlmacenInt
				.getFecAplicacion()));

		row.setMOTIVO(regulAlmacenInt.getMotivoModif());
		row.setNCOMBUSTIBLE(Long.toString(regulAlmacenInt.getNCombustible()));
		row.setNOMAUDITOR(regulAlmacenInt.getNomAuditor());

		usData.addRow(row);
	}

	/**
	 * Builds the argument list for UNIDAD_SUMIN_INFO_METHOD: an outer list holding one inner list
	 * of values in a fixed order. A missing subtype or fuel number is sent as 0. The inner list
	 * mixes strings with one String array of two state codes.
	 */
	private static List getQSArguments(
			IRegulExisInAlmIntRequest.GeneralData data, Date ldtDate)
			throws InvalidRequest
	{
		// Vectors are needed because callQS casts the list to Vector.
		List argument = new Vector(1);
		List argquery = new Vector(5);

		argquery.add(data.getCodEmpresa().toString());
		argquery.add("FIR");
		argquery.add(data.getCodTipoCombustible().toString());
		if (data.getCodSubtipoCombustible() == null)
		{
			argquery.add("0");
		}
		else
		{
			argquery.add(data.getCodSubtipoCombustible().toString());
		} // else

		if (data.getNCombustible() == null)
		{
			argquery.add("0");
		}
		else
		{
			argquery.add(data.getNCombustible().toString());
		} // else

		argquery.add("IN");
		argquery.add("CUR");

		// Estados CFI y CER; el estado MERMA se añade aparte.
		String[] arrStrState = new String[2];
		// _INPUT is 0, so these fill indices 0 and 1.
		arrStrState[_INPUT + 0] = "CFI";
		arrStrState[_INPUT + 1] = "CER";
		argquery.add(arrStrState);

		argquery.add("MERMA");
		argquery.add(data.getCodAlmacen().toString());

		// The closing date from getFecCierre goes last, formatted by CenCmbDate.getDateString.
		argquery.add(CenCmbDate.getDateString(ldtDate));

		argument.add(argquery);

		return argument;

	}

	/**
	 * Builds the argument list for MAX_FEC_RATIO_METHOD. It shares company, type, subtype, fuel
	 * number, warehouse and the FIR, IN and CUR codes with getQSArguments, but in another order
	 * (CUR before IN, FIR last) and without state codes or date, so the two builders can't be
	 * swapped.
	 */
	private static List getQSArguments1(
			IRegulExisInAlmIntRequest.GeneralData data) throws InvalidRequest
	{
		// A Vector, because callQS casts the list to Vector.
		List argument = new Vector(1);
		List argquery = new Vector(5);

		argquery.add(data.getCodEmpresa().toString());
		argquery.add(data.getCodTipoCombustible().toString());
		if (data.getCodSubtipoCombustible() == null)
		{
			argquery.add("0");
		}
		else
		{
			argquery.add(data.getCodSubtipoCombustible().toString());
		} // else

		if (data.getNCombustible() == null)
		{
			argquery.add("0");
		}
		else
		{
			argquery.add(data.getNCombustible().toString());
		} // else

		argquery.add("CUR");
		argquery.add("IN");
		argquery.add(data.getCodAlmacen().toString());

		argquery.add("FIR");

		argument.add(argquery);

		return argument;

	}

	/**
	 * Asks MAX_FEC_RATIO_METHOD for each supply unit's MAX_FEC_RATIO and returns it only if all
	 * non-null values are equal. Example: dates D, null, D return D; dates D and E throw
	 * ErrRegulDiferentDate with code 100. With no result, no rows or only null dates it returns
	 * null.
	 */
	private static Date getFecCierre(ExecuteObject object,
			IRegulExisInAlmIntRequest.GeneralData data) throws InvalidRequest,
			CenBusinessRuleException, GcqsQuerySystemException, SQLException
	{
		// Objetos locales
		List argument = new Vector(1);
		// Both initial lists are replaced before use, by getQSArguments1 and by qs.getResults.
		List argquery = new Vector(2);

		Date ldtFirst = null;
		Date ldtMaxDate = null;
		Date ldtDate = null;

		ResultSet rs;
		String MESSAGE;
		boolean boo_exit;

		argument = getQSArguments1(data);
		GcqsQuerySystem qs = null;
		try
		{
			qs = callQS(object.getConnection(), MAX_FEC_RATIO_METHOD, argument,
					object.getRequest().getActiveSession());

			argquery = qs.getResults();
			if (argquery.size() > 0)
			{
				argquery = (Vector) argquery.get(0);
				rs = (ResultSet) argquery.get(1);

				boo_exit = false;
				while (rs.next())
				{
					ldtDate = rs.getDate("MAX_FEC_RATIO");
					// Por si alguna de las fechas de UD_SUMINISTRO.MAX_FEC_RATIO
					// viene con null
					if (rs.wasNull())
					{
						// A null date is skipped, so it neither sets ldtFirst nor counts as a
						// difference.
						continue;
					} // if

					if (ldtFirst == null)
					{
						ldtFirst = ldtDate;
						ldtMaxDate = ldtDate;
					} // If
					// boo_exit records any date that differs from the first non-null one; the loop
					// still reads all rows.
					boo_exit = boo_exit || (ldtFirst.compareTo(ldtDate) != 0);
					// Si la fecha es mayor que la var fec debe intercambiar
					// valores
					ldtMaxDate = (ldtDate.compareTo(ldtMaxDate) > 0) ? ldtDate
							: ldtMaxDate;

				} // while
				rs = null;
				// The error is thrown only after all rows are read; the finally block closes the
				// statements either way.
				if (boo_exit)
				{
					MESSAGE = object.getBundleValue("ErrRegulDiferentDate");
					throw new CenBusinessRuleException(100,
							"ErrRegulDiferentDate", MESSAGE);
				} // If
			}
		}
		finally
		{
			if (qs != null)
			{
				qs.closeStatements();
				qs = null;
			}
		}
		return ldtMaxDate;

	}

	/**
	 * Call the query system
	 * 
	 * @param conn
	 *            database connection
	 * @param strMethodName
	 *            Name of the query system
	 * @param lstArg
	 *            parameters for the query system
	 * @param session
	 *            session information
	 * @return GcqsQuerySystem
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	public static GcqsQuerySystem callQS(Connection conn,
			String strMethodName, List lstArg,
			Request.ActiveSession session) throws SQLException,
			GcqsQuerySystemException
	{
		Log.getInstance().trace("Llamar al QS: " + strMethodName);

		GcqsQuerySystem querySystem = null;

		// lstArg must be a Vector, because it is cast here; user id and name, profile id, language
		// code and country code come from the active session.
		querySystem = new GcqsQuerySystem(strMethodName, (Vector) lstArg,
				session.getUser().getId(), session.getUser().getName(),
				session.getProfile().getId(), session.getLanguage()
						.getLanguageCode(), session.getCountry()
						.getCountryCode());
		querySystem.setConnection(conn);
		// Statements stay open after execution so the caller can read getResults; the caller must
		// call closeStatements, as getUnidadSumin and getFecCierre do in finally blocks.
		querySystem.execute();

		return querySystem;
	}

} // CenCmbRegulExistInAlmInt
