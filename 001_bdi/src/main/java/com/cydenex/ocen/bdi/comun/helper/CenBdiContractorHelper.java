/*
 * Keeps contractor companies, their external codes, their district offices and each office's
 * element links in the database, all through the connection taken from the request header. Reads
 * check the key and then hand a WHERE clause to small search wrappers. Inserts check for
 * duplicates by description, CIF, external code or key, stamp the update time, then insert. Update
 * and delete cascade from children to parents: an office's element links go before the office,
 * offices and codes go before the contractor row, and updateCE clears every code so modifyCC can
 * insert them again afterwards. Every database or validation failure leaves as a
 * BusinessRuleException carrying a bundle message: code 100 for rule failures, -100 for database
 * or corrupted-row failures, and -1 when a loop rewraps the message.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.servlets.CenbdtModifyContrataEmpresaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewContrataEmpresaRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtModifyContrataEmpresaRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewContrataEmpresaRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewModifyContrataEmpresaResult;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataCodigos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataDelegacion;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataElemBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All members except toString are static, so callers use the class without creating it; it holds
 * no state between calls.
 */
public final class CenBdiContractorHelper {

	/**
	 * Bundle keys and log tags shared by every method; the first two are looked up in the caller's
	 * bundle, and the other three only feed writeLog.
	 */
	private static final String CORRUPTED_DATA = "CorruptedData";
	private static final String DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	private static final String TYPE_TRACE_ERROR = "error";
	private static final String TYPE_TRACE_TRACE = "trace";
	private static final String ERROR = "Error";

    public String toString() {
        return ObjectAnalyzer.toString(this,false, true);
    }

	/**
	 * Keys below 1 are rejected with code 100 before the database is touched; the row from read is
	 * returned as it comes, and other methods here treat a null from read as "no such row".
	 */
	public static CenbdtContrataEmpresa readCE(long alCod, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException
	{
		CenbdtContrataEmpresa rowToSelect = null;

		try
		{
			if(alCod < 1)
			{
				// The bundle must really be a CenBdiResourceBundle, otherwise this cast throws
				// ClassCastException before any message is built.
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			rowToSelect = CenbdtContrataEmpresa.read(stHeader.getConn(), alCod);

			return rowToSelect;
		}
		catch (SQLException e)
		{
			// One-element argument array for the formatted DATABASE_ERROR message, so the SQL
			// error text is placed into the localized template.
			Object[] errores = new Object[1];
			errores[0] = e.toString();

			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
		}
	}

	/**
	 * Lists the external-code rows of one contractor; for alCod 42 the clause is COD_CONTRATA=42,
	 * appended as a number so no quoting is needed.
	 */
	public static List readCC(long alCod, CenRqHeaderData stHeader,ResourceBundle errorBundle)
	  throws BusinessRuleException
	{
		List list = null;

		if(alCod < 1)
		{
			String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
			writeLog(TYPE_TRACE_ERROR, ERROR, strError);
			throw new BusinessRuleException(strError, 100);
		}

		StringBuffer sbWhere = new StringBuffer(0);

		sbWhere.append("COD_CONTRATA=");
		sbWhere.append(alCod);

		// searchCC turns a SQLException into a -100 BusinessRuleException, so this method lets no
		// SQL error through.
		list = searchCC(stHeader.getConn(),errorBundle,sbWhere.toString());

		return list;
	}

	/**
	 * Same pattern as readCC, but it lists the district offices that belong to the contractor.
	 */
	public static List readCD(long alCod, CenRqHeaderData stHeader,ResourceBundle errorBundle)
	  throws BusinessRuleException
	{
		List list = null;

		if(alCod < 1)
		{
			String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
			writeLog(TYPE_TRACE_ERROR, ERROR, strError);
			throw new BusinessRuleException(strError, 100);
		}

		StringBuffer sbWhere = new StringBuffer(0);

		sbWhere.append("COD_CONTRATA=");
		sbWhere.append(alCod);

		list = searchCD(stHeader.getConn(),errorBundle,sbWhere.toString());

		return list;
	}

	/**
	 * Here alCod is an office key, not a contractor key: it is matched against COD_DELEGACION to
	 * list that office's element links.
	 */
	public static List readCEB(long alCod, CenRqHeaderData stHeader,ResourceBundle errorBundle)
	  throws BusinessRuleException
	{
		List list = null;

		if(alCod < 1)
		{
			String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
			writeLog(TYPE_TRACE_ERROR, ERROR, strError);
			throw new BusinessRuleException(strError, 100);
		}

		StringBuffer sbWhere = new StringBuffer(0);

		sbWhere.append("COD_DELEGACION=");
		sbWhere.append(alCod);

		list = searchCEB(stHeader.getConn(),errorBundle,sbWhere.toString());

		return list;
	}

	/**
	 * Reads one element row by key and returns its functional name; SQL errors use the
	 * three-argument constructor, which keeps the raw SQL text as a separate detail.
	 */
	public static String searchFuncionalName(long alCod, CenRqHeaderData stHeader,ResourceBundle errorBundle)
	  throws BusinessRuleException
	{
		String strFuncionalName = null;

		if(alCod < 1)
		{
			String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
			writeLog(TYPE_TRACE_ERROR, ERROR, strError);
			throw new BusinessRuleException(strError, 100);
		}

		try
		{
			CenbdeElementos celem = CenbdeElementos.read(stHeader.getConn(),alCod);
			strFuncionalName = celem.getNomFuncional();
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}

		return strFuncionalName;
	}

	/**
	 * Needs the updating user and the description. It refuses the insert if any contractor already
	 * has the same description or the same CIF, takes a new key with newId, and reads that key
	 * back to make sure no row holds it yet. Only then does it stamp the time and insert. The
	 * object passed in is filled and returned.
	 */
	public static CenbdtContrataEmpresa insertCE(CenbdtContrataEmpresa alCenbdtCE, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException, InvalidResult
	{
		try
		{
			String sCodUsuarioAct = alCenbdtCE.getCodUsuarioAct();
			String sDescription   = alCenbdtCE.getEmpDesContrata();
			String sCif           = alCenbdtCE.getEmpCif();

			// A null CIF is allowed by this check; only the user and the description are required.
			if((sCodUsuarioAct==null) || (sDescription==null))
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			// The description is user text inside a quoted SQL literal, so it goes through
			// escapeQuote before concatenation.
			String stWhere =  "EMP_DES_CONTRATA='" + SQLLanguageHelper.escapeQuote(sDescription) + "'";
			List list = null;
			try
			{
				list = CenbdtContrataEmpresa.search(stHeader.getConn(), stWhere, null);
			}
			catch (SQLException sqle)
			{
				writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
				throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
			}

			stWhere =  "EMP_CIF='" + (sCif == null ? null : SQLLanguageHelper.escapeQuote(sCif)) + "'";
			List listCIF = null;
			try
			{
				listCIF = CenbdtContrataEmpresa.search(stHeader.getConn(), stWhere, null);
			}
			catch (SQLException sqle)
			{
				writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
				throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
			}

			// Both searches run before the decision; when both match, the description message wins
			// over the CIF one.
			if(list.isEmpty()==false || listCIF.isEmpty()==false)
			{
				String strError;
				if(list.isEmpty()==false)
				{
					strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractor");
				}
				else
				{
					strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractorCif");
				}
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}
			else
			{
				// newId works on the connection, and getCodContrata is read right after, so the
				// new key is expected to be set on the object by newId.
				alCenbdtCE.newId(stHeader.getConn());

				long lCodContractor = alCenbdtCE.getCodContrata();

				CenbdtContrataEmpresa ceAux = null;

				try
				{
					ceAux = CenbdtContrataEmpresa.read(stHeader.getConn(), lCodContractor);
				}
				catch (SQLException sqle)
				{
					writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
					throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
				}

				// A row already at the freshly taken key is reported with the same
				// ExistsContractor message as a description clash.
				if(ceAux != null)
				{
					String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractor");
					writeLog(TYPE_TRACE_ERROR, ERROR, strError);
					throw new BusinessRuleException(strError, 100);
				}

				// FEC_HOR_ACT gets the current moment as a java.sql.Date just before the insert,
				// so the stamp reflects the insert time.
				alCenbdtCE.setFecHorAct(new Date(System.currentTimeMillis()));
				alCenbdtCE.insert(stHeader.getConn());

				return alCenbdtCE;
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();

			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
		}
	}

	/**
	 * For every requested code, any non-null external code is first checked against all
	 * contractors: a matching type-and-code pair anywhere rejects the request. The row is then
	 * built for llCodContrata and inserted through insertCC. Any BusinessRuleException, including
	 * those from insertCC, is rethrown with code -1 and the same message. Rows inserted earlier in
	 * the loop are not removed here.
	 */
	public static List insertCode(CenRqHeaderData stHeader, ResourceBundle errorBundle,
									CenbdtNewContrataEmpresaRequestDOMImpl rq, long llCodContrata)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		List list = new Vector(0);
		Vector listContratas = new Vector(0);

		try
		{
			long lCcCount = rq.getCenbdtContrataCodigosCount();

			ICenbdtNewContrataEmpresaRequest.CenbdtContrataCodigos rqCC = null;
			ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos rsCC = null;
			CenbdtContrataCodigos ccc = null;

			// The loop runs while the int index is below the long count taken from the request; a
			// count of 0 returns an empty list.
			for(int i=0 ; i<lCcCount ; i++)
			{
				rqCC = rq.getCenbdtContrataCodigos(i);

				String sExtype =  rqCC.getTipoExterno();
				String sExcode =  rqCC.getCodExterno();

				// A null external code skips the uniqueness search entirely, but the row is still
				// inserted with that null code.
				if(sExcode != null)
				{
					String searchCod = "TIPO_EXTERNO = '" + (sExtype == null ? null : SQLLanguageHelper.escapeQuote(sExtype)) + "' AND COD_EXTERNO = '" + SQLLanguageHelper.escapeQuote(sExcode) + "'" ;
					listContratas =  CenbdtContrataCodigos.search(stHeader.getConn(),searchCod,null);

					if (!listContratas.isEmpty())
					{
						String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractorExternalCode");
						throw new BusinessRuleException(strError, 100);
					}
				}

				ccc = new CenbdtContrataCodigos();
				ccc.setCodContrata(llCodContrata);
				ccc.setTipoExterno(sExtype);
				ccc.setCodExterno(sExcode);
				// The updating user comes from the header's user id, not from the request entry.
				ccc.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));

				CenbdtContrataCodigos alCenbdtCC = insertCC(ccc,stHeader,errorBundle);

				// Each result entry copies the type, the contractor key and the optimistic lock
				// from the inserted row; the external code itself is not copied into the result.
				rsCC = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos();
				rsCC.setTipoExterno(alCenbdtCC.getTipoExterno());
				rsCC.setCodContrata(new Long(alCenbdtCC.getCodContrata()));
				rsCC.setOptimistLock(new Long(alCenbdtCC.getOptimistLock()));
				list.add(rsCC);
			}

			return list;
		}
		catch (BusinessRuleException e)
		{
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}
	}

	/**
	 * Runs the same cross-contractor check as insertCode but writes nothing. COD_CONTRATA <>
	 * lCodContrata leaves out the contractor's own rows: contractor 42 sending a pair it already
	 * owns passes, while the same pair owned by contractor 43 fails.
	 */
	public static void checkCodeContractor(CenRqHeaderData stHeader, ResourceBundle errorBundle,
									CenbdtModifyContrataEmpresaRequestDOMImpl rq, long lCodContrata)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		Vector listContratas = new Vector(0);

		try
		{
			long lCcCount = rq.getCenbdtContrataCodigosCount();

			ICenbdtModifyContrataEmpresaRequest.CenbdtContrataCodigos rqCC = null;

			for(int i=0 ; i<lCcCount ; i++)
			{
				rqCC = rq.getCenbdtContrataCodigos(i);

				String sExtype =  rqCC.getTipoExterno();
				String sExcode =  rqCC.getCodExterno();

				if(sExcode != null)
				{
					String searchCod = "COD_CONTRATA <> " + lCodContrata + " AND TIPO_EXTERNO = '" + (sExtype == null ? null : SQLLanguageHelper.escapeQuote(sExtype)) + "' AND COD_EXTERNO = '" + SQLLanguageHelper.escapeQuote(sExcode) + "'" ;
					listContratas =  CenbdtContrataCodigos.search(stHeader.getConn(),searchCod,null);

					if (!listContratas.isEmpty())
					{
						String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractorExternalCode");
						throw new BusinessRuleException(strError, 100);
					}
				}
			}

			return;
		}
		catch (BusinessRuleException e)
		{
			throw new BusinessRuleException(e.getMessage(),-1);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}
	}

	/**
	 * Inserts every requested code for lCodContrata without any cross-contractor search, so
	 * checkCodeContractor is expected to run first. insertCC rejects a contractor and type that
	 * already exist, so the contractor's old codes must already be cleared, as updateCE does
	 * during updateContractor.
	 */
	public static List modifyCC(CenRqHeaderData stHeader, ResourceBundle errorBundle,
									CenbdtModifyContrataEmpresaRequestDOMImpl rq, long lCodContrata)
		throws BusinessRuleException, InvalidResult, InvalidRequest
	{
		List list = new Vector(0);

		try
		{
			long lCcCount = rq.getCenbdtContrataCodigosCount();

			ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos rsCC = null;
			CenbdtContrataCodigos ccc = null;

			for(int i=0 ; i<lCcCount ; i++)
			{
				ICenbdtModifyContrataEmpresaRequest.CenbdtContrataCodigos rqCC = rq.getCenbdtContrataCodigos(i);

				String sExtype =  rqCC.getTipoExterno();
				String sExcode =  rqCC.getCodExterno();

				ccc = new CenbdtContrataCodigos();
				ccc.setCodContrata(lCodContrata);
				ccc.setTipoExterno(sExtype);
				ccc.setCodExterno(sExcode);
				ccc.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
				// Every entry passes through insertCC, which needs a non-null type and user and a
				// nonzero contractor key, so a bad entry stops the loop with a -1 rewrap.
				CenbdtContrataCodigos alCenbdtCC = insertCC(ccc,stHeader,errorBundle);

				rsCC = new ICenbdtNewModifyContrataEmpresaResult.CenbdtContrataCodigos();
				rsCC.setTipoExterno(alCenbdtCC.getTipoExterno());
				rsCC.setCodContrata(new Long(alCenbdtCC.getCodContrata()));
				rsCC.setOptimistLock(new Long(alCenbdtCC.getOptimistLock()));
				list.add(rsCC);
			}

			return list;
		}

		catch (BusinessRuleException e)
		{
			throw new BusinessRuleException(e.getMessage(),-1);
		}
	}

	/**
	 * Needs the user, the description and a nonzero contractor key. It rejects an office whose
	 * description already exists for the same contractor, takes a new key, rejects that key if a
	 * row already holds it, then stamps the time and inserts. The filled object is returned.
	 */
	public static CenbdtContrataDelegacion insertCD(CenbdtContrataDelegacion alCenbdtCD, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException, InvalidResult
	{
		try
		{
			String sCodUsuarioAct = alCenbdtCD.getCodUsuarioAct();
			String sDescription   = alCenbdtCD.getDelDesContrata();
			long lCod             = alCenbdtCD.getCodContrata();

			if((sCodUsuarioAct==null) || (sDescription==null) || (lCod==0))
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			StringBuffer sb = new StringBuffer(100);
			// Description uniqueness only applies within one contractor; for description North and
			// contractor 42 the clause reads DEL_DES_CONTRATA='North' AND COD_CONTRATA=42.
			sb.append("DEL_DES_CONTRATA='").append(SQLLanguageHelper.escapeQuote(sDescription)).append("' AND COD_CONTRATA=").append(lCod);
			List list = null;

			try
			{
				list = CenbdtContrataDelegacion.search(stHeader.getConn(), sb.toString(), null);
			}
			catch (SQLException sqle)
			{
				writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
				throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
			}

			// Both the description clash and the key clash below use the same ExistsDistrictOffice
			// message, so a caller cannot tell them apart by text.
			if(!(list.isEmpty()))
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsDistrictOffice");
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}
			else
			{
				alCenbdtCD.newId(stHeader.getConn());

				long lCodOffice = alCenbdtCD.getCodDelegacion();

				CenbdtContrataDelegacion cdaux = null;

				try
				{
					cdaux = CenbdtContrataDelegacion.read(stHeader.getConn(), lCodOffice);
				}
				catch (SQLException sqle)
				{
					writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
					throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
				}

				if(cdaux != null)
				{
					String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsDistrictOffice");
					writeLog(TYPE_TRACE_ERROR, ERROR, strError);
					throw new BusinessRuleException(strError, 100);
				}

				alCenbdtCD.setFecHorAct(new Date(System.currentTimeMillis()));
				alCenbdtCD.insert(stHeader.getConn());

				return alCenbdtCD;
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();

			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
		}
	}

	/**
	 * Needs the user, the module and a nonzero office key. The key is the office and module pair
	 * supplied by the caller, so no newId is called. An existing pair raises
	 * ExistsContractorElemBdi; otherwise the row is stamped and inserted, and nothing is returned.
	 */
	public static void insertCEB(CenbdtContrataElemBdi alCenbdtCEB, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException, InvalidResult
	{
		try
		{
			String sCodUsuarioAct = alCenbdtCEB.getCodUsuarioAct();
			String sMod           = alCenbdtCEB.getCodModulo();
			long   llCod   	      = alCenbdtCEB.getCodDelegacion();

			if((sCodUsuarioAct==null) || (sMod==null) || (llCod==0))
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			CenbdtContrataElemBdi auxCEB = null;

			try
			{
				auxCEB = CenbdtContrataElemBdi.read(stHeader.getConn(), llCod, sMod);
			}
			catch (SQLException sqle)
			{
				writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
				throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
			}

			if(auxCEB != null)
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractorElemBdi");
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}
			else
			{
				alCenbdtCEB.setFecHorAct(new Date(System.currentTimeMillis()));
				alCenbdtCEB.insert(stHeader.getConn());
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();

			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
		}
	}

	/**
	 * Both keys must be at least 1, and both rows must exist; when both are missing, the
	 * contractor message wins. The contractor's COD_DEL_INICIAL is then set to the office key and
	 * the row updated with a fresh timestamp.
	 */
	public static void setDefaultDelegation(long alCECod, long alCDCod,
											CenRqHeaderData stHeader,ResourceBundle errorBundle)
	  throws BusinessRuleException
	{
		if((alCECod<1) || (alCDCod<1))
		{
			String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
			writeLog(TYPE_TRACE_ERROR, ERROR, strError);
			throw new BusinessRuleException(strError, 100);
		}

		CenbdtContrataEmpresa cce      = null;
		CenbdtContrataDelegacion ccd   = null;

		try
		{
			cce = CenbdtContrataEmpresa.read(stHeader.getConn(), alCECod);
			ccd   = CenbdtContrataDelegacion.read(stHeader.getConn(),alCDCod);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}

		if((cce==null) || (ccd==null))
		{
			String strError = "";
			if(cce==null)
			{
				strError = ((CenBdiResourceBundle)errorBundle).getString("NoExistsContractor");
			}
			else
			{
				strError = ((CenBdiResourceBundle)errorBundle).getString("NoExistsDistrictOffice");
			}

			writeLog(TYPE_TRACE_ERROR, ERROR, strError);
			throw new BusinessRuleException(strError, 100);
		}
		else
		{
			try
			{
				cce.setFecHorAct(new Date(System.currentTimeMillis()));
				cce.setCodDelInicial(alCDCod);

				cce.update(stHeader.getConn());
			}
			catch (SQLException e)
			{
				Object[] errores = new Object[1];
				errores[0] = e.toString();

				writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
			}
			catch (GcgcCorruptedRegisterException e)
			{
				writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA), -100);
			}
		}
	}

	/**
	 * Deletes one contractor together with everything hanging off it. The key and the lock must
	 * both be set and at least 1. The row must exist, the interface check must return a positive
	 * value, and every office must be in an empty or BAJA state. Only then are office element
	 * links, offices, external codes and finally the contractor row deleted.
	 */
	public static void deleteContractor(CenbdtContrataEmpresa alCE, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException
	{
		CenbdtContrataEmpresa rowToDelete = null;
		long lCodContractor   = 0;
		long lOptimistLock    = 0;

		try
		{
			// A null key or lock leaves its local value at 0, which the following check rejects as
			// corrupted data.
			if(!alCE.isNullCodContrata())
				lCodContractor = alCE.getCodContrata();

			if(!alCE.isNullOptimistLock())
				lOptimistLock = alCE.getOptimistLock();

			if(lCodContractor<1 || lOptimistLock<1)
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			// The row deleted is the one read here; the caller's lock value is only checked for
			// being at least 1.
			rowToDelete = CenbdtContrataEmpresa.read(stHeader.getConn(), lCodContractor);

			if(rowToDelete==null)
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString("NoExistsContractor");
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}
			else
			{
				long existe=CenBdiInterfaceContractorHelper.checkElimination(stHeader,lCodContractor,errorBundle);

				// A result of zero or less blocks the deletion with code -100, and this path
				// writes no log line.
				if(existe<=0){
					String strError = ((CenBdiResourceBundle)errorBundle).getString("InterfaceActionNotAllowed");
					throw new BusinessRuleException(strError,-100);
				}

				List list=new Vector(0);

				// bCheck true makes the office search throw before anything is deleted when any
				// office is still in a live state.
				list = searchDistrictOffice(stHeader.getConn(),errorBundle,lCodContractor,true);

				if((list!=null) && (list.isEmpty()==false))
				{
					deleteDistrictOffice(stHeader.getConn(),list);
				}

				// Must come after the office deletion: offices, then codes, then the contractor
				// row, children before parent.
				deleteCE(stHeader.getConn(),rowToDelete);
			}
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();

			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA), -100);
		}
	}

	/**
	 * Rewrites a contractor from the object passed in. The key and the lock must be at least 1,
	 * and the row must exist. A changed non-null CIF must be unused, and a changed description
	 * must be unused. Then every office with its element links and every external code is deleted,
	 * and alCE, not the row read here, is written with update.
	 */
	public static void updateContractor(CenbdtContrataEmpresa alCE, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException
	{
		CenbdtContrataEmpresa rowToUpdate = null;
		long lCodContractor   = 0;
		long lOptimistLock    = 0;

		try
		{
			if(!alCE.isNullCodContrata())
				lCodContractor = alCE.getCodContrata();

			if(!alCE.isNullOptimistLock())
				lOptimistLock = alCE.getOptimistLock();

			if(lCodContractor<1 || lOptimistLock<1)
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			rowToUpdate = CenbdtContrataEmpresa.read(stHeader.getConn(), lCodContractor);

			if(rowToUpdate==null)
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString("NoExistsContractor");
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}
			else
			{
				String sOldcif = rowToUpdate.getEmpCif();
				String sCif = alCE.getEmpCif();
				List listCIF = null;

				List list=new Vector(0);

				// A null new CIF or an unchanged CIF skips the search, so keeping its own CIF
				// never counts as a clash with itself.
				if(sCif != null && sCif.equals(sOldcif)==false)
				{
					String stWhere =  "EMP_CIF='" + SQLLanguageHelper.escapeQuote(sCif) + "'";
					listCIF = CenbdtContrataEmpresa.search(stHeader.getConn(), stWhere, null);

					if (listCIF.isEmpty()==false)
					{
						String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractorCif");
						writeLog(TYPE_TRACE_ERROR, ERROR, strError);
						throw new BusinessRuleException(strError, 100);
					}
				}

				// Calls equals on the caller's description, so alCE must carry a non-null
				// description. A clash here is thrown as CenBusinessRuleException with its key and
				// is not logged.
				if(!alCE.getEmpDesContrata().equals(rowToUpdate.getEmpDesContrata())){
					String szWhere = "EMP_DES_CONTRATA='" + SQLLanguageHelper.escapeQuote(alCE.getEmpDesContrata()) + "'";
					list = CenbdtContrataEmpresa.search(stHeader.getConn(), szWhere, null);
					if(!list.isEmpty()){
						throw new CenBusinessRuleException(100,"ExistsContractor",((CenBdiResourceBundle) errorBundle).getString("ExistsContractor"));
					}
				}

				// bCheck false skips the state check, so an update removes all of the contractor's
				// offices whatever their state.
				list = searchDistrictOffice(stHeader.getConn(),errorBundle,lCodContractor,false);

				if((list!=null) &&  (list.isEmpty()==false))
				{
					deleteDistrictOffice(stHeader.getConn(),list);
				}
				updateCE(stHeader.getConn(),alCE);
			}
		}
		catch (SQLException e)
		{
			// SQL errors here go through Exception_helper with the DATABASE_ERROR key and are not
			// logged, unlike the other methods.
			Object[] errores = new Object[1];
			errores[0] = e.toString();
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,
			DATABASE_ERROR, ((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores));
		}
		catch (GcgcCorruptedRegisterException e)
		{
			// Prints the stack trace and also logs it, then reports CORRUPTED_DATA with code -100.
			e.printStackTrace();
			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA), -100);
		}
	}

	/**
	 * Needs the user, the external type and a nonzero contractor key. The contractor and type pair
	 * is the read key, so a contractor holds at most one code per type, and a second one raises
	 * ExistsContractorExternalType. The object passed in is stamped, inserted and returned.
	 */
	private static CenbdtContrataCodigos insertCC(CenbdtContrataCodigos alCenbdtCC, CenRqHeaderData stHeader,ResourceBundle errorBundle)
			throws BusinessRuleException, InvalidResult
	{
		try
		{
			String sCodUsuarioAct = alCenbdtCC.getCodUsuarioAct();
			String sExtype        = alCenbdtCC.getTipoExterno();
			long lCodContractor   = alCenbdtCC.getCodContrata();

			if((sCodUsuarioAct==null) || (sExtype==null) || (lCodContractor==0))
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString(CORRUPTED_DATA);
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			CenbdtContrataCodigos cccAux = null;

			try
			{
				cccAux = CenbdtContrataCodigos.read(stHeader.getConn(), lCodContractor, sExtype );
			}
			catch (SQLException sqle)
			{
				writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
				throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
			}

			if(cccAux != null)
			{
				String strError = ((CenBdiResourceBundle)errorBundle).getString("ExistsContractorExternalType");
				writeLog(TYPE_TRACE_ERROR, ERROR, strError);
				throw new BusinessRuleException(strError, 100);
			}

			alCenbdtCC.setFecHorAct(new Date(System.currentTimeMillis()));
			alCenbdtCC.insert(stHeader.getConn());
			return alCenbdtCC;
		}
		catch (SQLException e)
		{
			Object[] errores = new Object[1];
			errores[0] = e.toString();

			writeLog(TYPE_TRACE_ERROR, ERROR, e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR,errores), -100);
		}
	}

	/**
	 * Lists all offices of a contractor. With bCheck true, each office's state must be empty or
	 * exactly BAJA: states "" and BAJA pass, any other text throws CenBusinessRuleException with
	 * code 100. With bCheck false, the list is returned unchecked.
	 */
	private static List searchDistrictOffice(Connection conn, ResourceBundle errorBundle,long lCodContractor, boolean bCheck)
		throws BusinessRuleException
	{
		List list = new Vector(0);

		StringBuffer strWhere = new StringBuffer(0);
		strWhere.append("COD_CONTRATA=");
		strWhere.append(lCodContractor);

		try
		{
			list = CenbdtContrataDelegacion.search(conn,strWhere.toString(),null);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}

		if(bCheck)
		{
			int iSize = list.size();
			for(int i=0 ; i<iSize ; i++)
			{
				CenbdtContrataDelegacion ccd = (CenbdtContrataDelegacion)list.get(i);

				// The state value is dereferenced without a null test, so every office row is
				// expected to carry a non-null state here.
				if(ccd.getDelEstado().length()>0 && ("BAJA".equals(ccd.getDelEstado())==false))
				{
					String strError = ((CenBdiResourceBundle)errorBundle).getString("ErrorStateDistrictOffice");
					throw new CenBusinessRuleException(100,"ErrorStateDistrictOffice",strError);
				}
			}
		}
		return list;
	}

	/**
	 * For each office, deletes its element links found by COD_DELEGACION, then the office itself,
	 * so no link outlives its office. SQL and corrupted-register exceptions propagate raw for the
	 * public caller to convert.
	 */
	private static void deleteDistrictOffice(Connection conn, List list)
		throws SQLException, GcgcCorruptedRegisterException
	{
		int iSize = list.size();
		List listElemBdi = new Vector(0);
		StringBuffer strWhere = new StringBuffer(0);

		for(int i=0 ; i<iSize ; i++)
		{
			CenbdtContrataDelegacion ccd = (CenbdtContrataDelegacion)list.get(i);
			long lCodDelegation = ccd.getCodDelegacion();

			// Fresh list and clause for each office, so one office's links are never reused for
			// the next office.
			listElemBdi = new Vector(0);
			strWhere = new StringBuffer(0);

			strWhere.append("COD_DELEGACION=");
			strWhere.append(lCodDelegation);

			listElemBdi = CenbdtContrataElemBdi.search(conn,strWhere.toString(),null);

			int iSizeElemBDI = listElemBdi.size();
			for(int j=0 ; j<iSizeElemBDI ; j++)
			{
				CenbdtContrataElemBdi cebdi = (CenbdtContrataElemBdi)listElemBdi.get(j);
				cebdi.delete(conn);
			}

			ccd.delete(conn);
		}
	}

	/**
	 * Deletes every external code of the contractor first, then the contractor row; any earlier
	 * office deletion is the caller's job.
	 */
	private static void deleteCE(Connection conn, CenbdtContrataEmpresa contractor)
		throws SQLException, GcgcCorruptedRegisterException
	{
		List list = new Vector(0);

		long lCodContrata = contractor.getCodContrata();

		StringBuffer strWhere = new StringBuffer(0);
		strWhere.append("COD_CONTRATA=");
		strWhere.append(lCodContrata);

		list = CenbdtContrataCodigos.search(conn,strWhere.toString(),null);

		int iSize = list.size();
		for(int i=0 ; i<iSize ; i++)
		{
			CenbdtContrataCodigos ccc = (CenbdtContrataCodigos)list.get(i);
			ccc.delete(conn);
		}

		contractor.delete(conn);
	}

	/**
	 * Deletes every external code before updating the contractor. The codes are not added back
	 * here, so the caller has to reinsert them, as modifyCC does through insertCC.
	 */
	private static void updateCE(Connection conn, CenbdtContrataEmpresa contractor)
		throws SQLException, GcgcCorruptedRegisterException
	{
		List list = new Vector(0);

		long lCodContrata = contractor.getCodContrata();

		StringBuffer strWhere = new StringBuffer(0);
		strWhere.append("COD_CONTRATA=");
		strWhere.append(lCodContrata);

		list = CenbdtContrataCodigos.search(conn,strWhere.toString(),null);

		int iSize = list.size();
		for(int i=0 ; i<iSize ; i++)
		{
			CenbdtContrataCodigos ccc = (CenbdtContrataCodigos)list.get(i);
			ccc.delete(conn);
		}

		contractor.update(conn);
	}

	/**
	 * Thin wrapper that runs the given WHERE clause on the element links and converts a
	 * SQLException into a logged -100 exception; the clause is used exactly as passed.
	 */
	private static List searchCEB(Connection conn, ResourceBundle errorBundle, String strWhere)
		throws BusinessRuleException
	{
		List list = null;

		try
		{
			list = CenbdtContrataElemBdi.search(conn,strWhere,null);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}

		return list;
	}

	/**
	 * Same wrapper as searchCEB, for district offices.
	 */
	private static List searchCD(Connection conn, ResourceBundle errorBundle, String strWhere)
		throws BusinessRuleException
	{
		List list = null;

		try
		{
			list = CenbdtContrataDelegacion.search(conn,strWhere,null);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}

		return list;
	}

	/**
	 * Same wrapper as searchCEB, for external codes.
	 */
	private static List searchCC(Connection conn, ResourceBundle errorBundle, String strWhere)
		throws BusinessRuleException
	{
		List list = null;

		try
		{
			list = CenbdtContrataCodigos.search(conn,strWhere,null);
		}
		catch (SQLException sqle)
		{
			writeLog(TYPE_TRACE_ERROR, ERROR, sqle.toString());
			throw new BusinessRuleException(-100,((CenBdiResourceBundle)errorBundle).getString(DATABASE_ERROR),sqle.toString());
		}

		return list;
	}

	/**
	 * Builds a line of the form "[timestamp]: msg1 [msg2]", with the timestamp from
	 * java.sql.Timestamp.toString. The error tag logs at error level, the trace tag logs at trace
	 * level, and any other tag logs nothing. Every call in this class passes the error tag.
	 */
	private static void writeLog(String strType, String strMessage1, String strMessage2)
	{
		String strTypeError = TYPE_TRACE_ERROR;
		String strTypeTrace = TYPE_TRACE_TRACE;
		StringBuffer strBuffer = new StringBuffer(0);
		strBuffer.append('[');
		strBuffer.append((new Timestamp(System.currentTimeMillis())).toString());
		strBuffer.append("]: ");
		strBuffer.append(strMessage1);
		strBuffer.append(" [");
		strBuffer.append(strMessage2);
		strBuffer.append(']');

		if(strType.equals(strTypeError))
		{
			Log.getInstance().error(strBuffer.toString());
		}
		else if(strType.equals(strTypeTrace))
		{
			Log.getInstance().trace(strBuffer.toString());
		}
	}
}
