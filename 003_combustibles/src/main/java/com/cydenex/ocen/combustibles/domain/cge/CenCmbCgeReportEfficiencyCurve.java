/*
 * Builds a semicolon-delimited text report with two rows of numeric characteristics for each group
 * that belongs to a central of a configured technology type, and can write that report to a file.
 * Every characteristic code and technology code is first read from global constants, then a single
 * query loads all characteristic values into a table keyed by group and code. Each row looks up
 * its values in that table and fetches its own code from a separate database search. The constants
 * must be loaded before the query and before any row is built, and generateReport does this on
 * every call.
 */
package com.cydenex.ocen.combustibles.domain.cge;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCgeBdm;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbCgeReportEfficiencyCurve
{
    /**
     * The company id selects the element cache and is passed as a query argument, while user,
     * language and country are passed to the query system.
     */
    long idCompany;
    Language language;
    Country country;
    User user;
    Profile profile;
    ResourceBundle errorBundle;

	Log log = Log.getInstance();
	/**
	 * These codes stay empty, and the element type keeps its initial literal, until getConst
	 * replaces them, so rows built before that would find no values.
	 */
	String sPOT_MAX_BANDA="";
	String sGrpCharact_A1="";
	String sGrpCharact_B1="";
	String sGrpCharact_C1="";
	String sGrpCharact_D1="";
	String sGrpCharact_E1="";
	String sGrpCharact_A2="";
	String sGrpCharact_B2="";
	String sGrpCharact_C2="";
	String sGrpCharact_D2="";
	String sGrpCharact_E2="";
	String sGrpCharact_Pf="";
	String sGrpCharact_s="";
	String sFormula_Cost="";
	String sGroupElemType = "201";
	String sGroupTechnology = "";
	String sCCTechnology = "";

	/**
	 * The header names eleven columns and ends with a delimiter; every generated row also appends
	 * eleven fields, each followed by the delimiter, so the columns stay aligned.
	 */
	private final static String _FILE_HEAD = "CodUOG;Fecha;Formula_Coste;Pot_Max_Banda;A;B;C;D;E;Pf;s;\n";
	private final static String _DELIMITED = ";";
	/**
	 * Name of the stored query method that returns characteristic values for the groups.
	 */
	private final static String _METHOD_NAME = "CENCMB_GET_CARACT_ESP_FOR_GROUP_METHOD";

	public CenCmbCgeReportEfficiencyCurve(long idCompany, Language language, Country country, User user,
			Profile profile, ResourceBundle errorBundle) {
		this.language = language;
		this.country = country;
		this.user = user;
		this.profile = profile;
		this.errorBundle = errorBundle;
		this.idCompany = idCompany;
	}

	/**
	 * Overwrites every code field from the global constants table, so it has to run before
	 * getCharactForGroups and the row builders read those fields; any SQL or business error
	 * propagates to the caller.
	 */
	private void getConst(Connection conn)
	    throws SQLException, BusinessRuleException
	{
	    sGroupElemType     = CenCmbShared.getGlobalCteString(conn, "CMB_group_element_type", errorBundle);
	    sPOT_MAX_BANDA     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_POT_MAX_BANDA", errorBundle);
	    sGrpCharact_A1     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_A1", errorBundle);
	    sGrpCharact_B1     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_B1", errorBundle);
	    sGrpCharact_C1     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_C1", errorBundle);
	    sGrpCharact_D1     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_D1", errorBundle);
        sGrpCharact_E1     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_E1", errorBundle);
        sGrpCharact_A2     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_A2", errorBundle);
	    sGrpCharact_B2     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_B2", errorBundle);
	    sGrpCharact_C2     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_C2", errorBundle);
	    sGrpCharact_D2     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_D2", errorBundle);
	    sGrpCharact_E2     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_E2", errorBundle);
	    sGrpCharact_Pf     = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_PF", errorBundle);
	    sGrpCharact_s      = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_CHAR_S", errorBundle);
	    sFormula_Cost      = CenCmbShared.getGlobalCteString(conn, "CMB_GROUP_FORMULA_COST", errorBundle);
	    sGroupTechnology   = CenCmbShared.getGlobalCteString(conn, "CMB_group_technology", errorBundle);
		sCCTechnology      = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);
	}

	/**
	 * Generación del archivo
	 * @param conn
	 * @param file
	 * @param date
	 * @param sDownloadReason
	 * @throws BusinessRuleException
	 */
    public void buildReportFile(Connection conn, File file, Date date, String sDownloadReason)
	    throws BusinessRuleException
	{
		// FileOutputStream creates or truncates the target file before the report is built.
		log = Log.getInstance();
		try
		{
	    	FileOutputStream    fileOutput = new FileOutputStream(file);
	    	DataOutputStream    dataOutput = new DataOutputStream(fileOutput);

	    	StringBuffer rs = generateReport(date, conn);

	    	// A reason line is written above the header only when the reason is neither null nor
	    	// empty.
	    	if ((sDownloadReason != null) && (!"".equals(sDownloadReason))) {
		    	// writeBytes keeps only the low byte of each char, so characters above Latin-1 are
		    	// not written as given.
		    	dataOutput.writeBytes(sDownloadReason + "\n");
            }
            dataOutput.writeBytes(rs.toString());
	    	dataOutput.flush();
	    	dataOutput.close();
	    	fileOutput.close();
		}
		catch ( BusinessRuleException e )
		{
		    // Business errors from report generation pass through unchanged; any other failure,
		    // such as an I/O error, becomes the generic in-process error with code 1.
		    throw e;
		}
		catch( Exception e )
		{
		    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInProcess"),1);
	    }
	}

	/**
	 * Returns the code of the first matching record, or an empty string when no record matches.
	 */
	private String getCodUOG(Connection conn, String sCodFuncional)
	    throws SQLException
	{
		String result = "";
		Vector vVector = new Vector();
		// Escape single quotes so the value cannot break out of the literal
		String sSafeCod = (sCodFuncional == null) ? null : sCodFuncional.replace("'", "''");
		String sWhere = "COD_FUNCIONAL='" + sSafeCod + "'";
		vVector = CencmbInfCgeBdm.search(conn, sWhere, "");
		if (vVector.size() > 0)
		{
		    CencmbInfCgeBdm cInfCgeBdm = (CencmbInfCgeBdm)vVector.get(0);
		    result = cInfCgeBdm.getCodUog();
		}

		return result;
	}

	private String getDateString(Date fecha)
	{
		// Produces a two-digit day, two-digit month and four-digit year separated by slashes.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		String strFecha = formatter.format(fecha);
		return strFecha;
	}


	/**
	 * Da formato a los números, reemplazando el decimal separator por '.' (Replacing the decimal separator by '.')
	 * @param nDouble
	 * @param nDec
	 * @return number formatted (número formateado)
	 */
	private String formatNum(double nDouble, int nDec)
    {
	  	// The symbols start from the default locale, but both separators are overridden below, so
	  	// the output does not depend on the server locale.
	  	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
	  	char sOldDSepa = symbols.getDecimalSeparator();
	  	char sOldGSep = symbols.getGroupingSeparator();

	  	String sResult = "";
	  	// The pattern has no grouping marker, so no grouping separator ever appears even though
	  	// one is set.
	  	String sFormat = "##########0";

	  	symbols.setDecimalSeparator('.');
	  	symbols.setGroupingSeparator(',');

	  	// Adds a decimal point and then one zero per requested decimal: with nDec 4 the pattern
	  	// becomes ##########0.0000 and 1234.5 prints as 1234.5000, while with nDec 0 no decimal
	  	// point is added.
	  	for (int i=1; i<=nDec; i++)
	  	{
		  	if (i==1)
		  	{
		  		sFormat += ".";
		  	}
			sFormat += "0";
	  	}

	  	DecimalFormat formatter = new DecimalFormat(sFormat, symbols);
	  	sResult = formatter.format(nDouble);

	  	symbols.setDecimalSeparator(sOldDSepa);
	  	symbols.setGroupingSeparator(sOldGSep);
	  	return sResult;
    }

	/**
	 * Builds the first row for a group: code, date, cost formula, band maximum, then the first A
	 * to E set, Pf and s. A characteristic absent from the table leaves an empty field between
	 * delimiters.
	 */
	private StringBuffer generateLine1(Connection conn, Date dDate, CenCmbGroups cGroup, Hashtable htCharact) throws SQLException, BusinessRuleException
	{
	    String sValor = "";
	    StringBuffer sFila = new StringBuffer();
        // Each row runs its own database search for this code, so every group costs two searches.
        sFila = sFila.append(getCodUOG(conn, cGroup.getSCodFuncional()));
        sFila = sFila.append(_DELIMITED);

        sFila = sFila.append(getDateString(dDate));
        sFila = sFila.append(_DELIMITED);

        sFila = sFila.append(sFormula_Cost);
        sFila = sFila.append(_DELIMITED);

	    sValor = getValor(htCharact, sPOT_MAX_BANDA, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_A1, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_B1, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_C1, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_D1, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_E1, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_Pf, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_s, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        return sFila;
	}

	/**
	 * Builds the second row for a group with the same layout as the first, but the band-maximum
	 * column is left empty and the second A to E set is used; Pf and s repeat the first row's
	 * values.
	 */
	private StringBuffer generateLine2(Connection conn, Date dDate, CenCmbGroups cGroup, Hashtable htCharact) throws SQLException, BusinessRuleException
	{
	    String sValor = "";
	    StringBuffer sFila = new StringBuffer();
        sFila = sFila.append(getCodUOG(conn, cGroup.getSCodFuncional()));
        sFila = sFila.append(_DELIMITED);

        sFila = sFila.append(getDateString(dDate));
        sFila = sFila.append(_DELIMITED);

        sFila = sFila.append(sFormula_Cost);
        sFila = sFila.append(_DELIMITED);

	    sValor = "";
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_A2, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_B2, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_C2, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_D2, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_E2, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_Pf, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        sValor = getValor(htCharact, sGrpCharact_s, cGroup.getNCodGrupo());
        sFila = sFila.append(sValor);
        sFila = sFila.append(_DELIMITED);

        return sFila;
	}

	/**
	 * Returns the header followed by two rows per group, the first-set row directly before the
	 * second-set row, visiting groups central by central.
	 */
	public StringBuffer generateReport(Date dDate, Connection conn) throws BusinessRuleException
	{
        log.trace("INICIO generateReport");
        StringBuffer rs = new StringBuffer(_FILE_HEAD);
        CenCmbCentrals cCentral = null;
        CenCmbGroups cGroup = null;
        Vector vAreasCC = null;

        try
        {
            // The constants are reloaded on every call, before the characteristic query that
            // depends on them.
            getConst(conn);
            CenCmbBdiElements cCenCmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
            // With no element cache for the company, the report contains only the header.
            if (cCenCmbBdiElements == null) {
                return rs;
            }

            Hashtable htCharact = getCharactForGroups(conn);

            Vector vCentrals = cCenCmbBdiElements.getCentralsWithGroupTechnologyType(sCCTechnology);
            Vector vGroups = null;
            if (vCentrals.size()>0)
            {
                Iterator it = vCentrals.iterator();
                while (it.hasNext())
                {
                    cCentral = (CenCmbCentrals)it.next();

                    vGroups = cCenCmbBdiElements.getGroupsByCentral(cCentral.getNCodCentral(), sCCTechnology);
                    Iterator it2 = vGroups.iterator();
                    while (it2.hasNext())
                    {
                        cGroup = (CenCmbGroups)it2.next();
                        rs.append(generateLine1(conn, dDate, cGroup, htCharact) + "\n");
                        rs.append(generateLine2(conn, dDate, cGroup, htCharact) + "\n");
                    }
                }
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
            log.error("Error: " + e.toString());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInProcess"), 1);
        }
        log.trace(rs.toString());
        log.trace("END generateReport");
        return rs;
	}

    /**
     * Runs the query once for all groups and returns a table from group:characteristic keys to
     * Double values. Each result entry is a Vector whose element at index 1 is the ResultSet to
     * read.
     */
    private Hashtable getCharactForGroups(Connection conn) throws Exception {
        log.trace("INIT getCharactForGroups");
        Hashtable htResult = new Hashtable();
        Vector vArg1 = new Vector();
        long nUserId = 0;
        Vector vArgumentos = new Vector();
        GcqsQuerySystem querySystem = null;
        ResultSet rs = null;

        try {
            // Get caracterist in raw
            vArg1.add(sGroupElemType);
            // The argument order is element type, company, group technology and central technology
            // type, all passed as strings.
            vArg1.add(Long.toString(idCompany));
            vArg1.add(sGroupTechnology);
            vArg1.add(sCCTechnology);
            vArgumentos.addElement(vArg1);

            querySystem = new GcqsQuerySystem(_METHOD_NAME, vArgumentos, user.getId(), user.getName(), 1,
                    language.getLanguageCode(), country.getCountryCode());
            querySystem.setConnection(conn);
            querySystem.execute();
            Vector vResultados = querySystem.getResults();

            if (vResultados.size() > 0) {
                Iterator it = vResultados.iterator();

                while (it.hasNext()) {
                    vArgumentos = (Vector)it.next();
                    rs = (ResultSet)vArgumentos.elementAt(1);

                    if (rs != null) {
                        long nCodGroup = 0;
                        String sCodCharact = "";
                        String sValor = "";
                        String sClave = "";

                        while (rs.next()) {
                            nCodGroup = rs.getLong("COD_GRUPO");
                            sCodCharact = rs.getString("COD_CARACTERISTICA");
                            sValor = rs.getString("VALOR_CARACTERISTICA");
                            if (sValor == null) {
                                continue;
                            }
                            // Values may use a comma as the decimal mark, so 12,5 is stored as
                            // 12.5.
                            sValor = sValor.replace(',', '.');
                            // When the same group and code occur twice, the later row overwrites
                            // the earlier value.
                            sClave = getClave(nCodGroup, sCodCharact);

                            try {
                                // A value that does not parse as a number is skipped, so that
                                // characteristic later prints as an empty field.
                                htResult.put(sClave, new Double(sValor));
                            }
                            catch (NumberFormatException e) {
                                // Value is not numeric
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            log.error("getCharactForGroups Error:" + e.getMessage());
            // The original exception is rethrown after logging, and generateReport then wraps it.
            throw e;
        }
        finally {
            rs = null;
            if (querySystem != null) {
                // The query system's statements are closed on both the success and the failure
                // path.
                querySystem.closeStatements();
                querySystem = null;
            }
        }

        log.trace("END getCharactForGroups");
        return htResult;
    }

    /**
     * Builds the table key as the group number, a colon and the code; group 15 with code X gives
     * 15:X. The loader and getValor must build keys the same way.
     */
    private String getClave(long nCodGrupo, String sCodCharact)
    {
        return Long.toString(nCodGrupo) + ':' + sCodCharact;
    }

    /**
     * Returns an empty string for a missing value, otherwise the value with exactly four decimals
     * and a dot as the decimal mark.
     */
    private String getValor(Hashtable htCharact, String sCodCharact, long nCodGrupo)
    {
        String sClave = getClave(nCodGrupo, sCodCharact);
        Double dValor = (Double) htCharact.get(sClave);
        if (dValor == null) {
            return "";
        }

        return formatNum(dValor, 4);
    }
}
