/*
 * Builds a fuel inventory report as a service. It runs the existences and PCI calculation of
 * CenCmbReportExistencesPci, and when that calculation reports closed centrals it appends
 * per-group consumption rows for gas storage elements. execute picks the error message bundle for
 * the request's language and country, then executeReportInventoryFuel borrows one pooled
 * connection that is passed down through every later query. executeReportGroups chains two
 * query-system calls: the first lists storage elements per group of the closed centrals, two
 * in-memory filters keep centrals that show more than one group and then only gas elements, and
 * the second returns consumption rows that counterColumnsGroups turns into result values. Results
 * travel back through lists that callers create and callees fill, and the column count returned
 * with them is written into every appended row.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesPciResult;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesRequest;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistencesPciResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Each call to execute gets its own connection, lists and result objects; the only state shared
 * between calls is the two static fields.
 */
public class CenCmbReportInventoryFuel implements Service
{

	/**
	 * Static, so one value is shared by every instance and thread; execute overwrites it with the
	 * current wall-clock time on each call, so concurrent calls replace one another's value.
	 */
	private static Date dat_currentTime = new Date((new java.util.Date()).getTime());

	private static Log log = Log.getInstance();

	/**
	 * Entry point of the service: builds a Locale from the request's language and country codes,
	 * loads the message bundle used for every error text below, and delegates to
	 * executeReportInventoryFuel. The request's method is copied onto the returned result so the
	 * response names the method that was called. Any exception from the report propagates
	 * unchanged, and the END trace is then not written.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception,
        												InvalidResult, InvalidRequest
	{

		Result rs = new ResultDOMImpl();
		log.trace("<--INIT CenCmbReportInventoryFuel-->");
		Language language = request.getLanguage();
		Country country   = request.getCountry();
		Method  method    = request.getMethod();
		String  methodName= null;
		dat_currentTime = new Date((new java.util.Date()).getTime());
		ResourceBundle errorBundle = null;
		// ResourceBundle.getBundle throws MissingResourceException when no bundle exists for the
		// base name; for a locale without its own bundle it falls back to the default locale or
		// the base bundle.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language.getLanguageCode(), country.getCountryCode()));

		// The ResultDOMImpl created above is replaced by the report result here.
		rs = executeReportInventoryFuel(request,errorBundle);
		log.trace("<--END CenCmbReportInventoryFuel-->");
		rs.setMethod(method);
		return rs;
	}

	/**************************************************************************************************************
	 * Implementation of de Web Method
     **************************************************************************************************************/
	private Result executeReportInventoryFuel(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest,
                                                                                   BusinessRuleException, Exception
	{
	    // Borrows a connection from the "dbcencom" pool under this class's name; once the try
	    // block is entered, the finally block returns it whether the report succeeds or throws.
	    // The same connection is handed to the PCI calculation and to both query-system calls.
	    Pool dbPool					= null;
	    Connection conn	 			= null;
	    dbPool = Pool.getInstance();
	    conn   = dbPool.getConnection("dbcencom", this.getClass().getName() );
	    conn.setAutoCommit(false);

	    // Requires the incoming Request to implement IReportExistencesRequest; any other request
	    // type fails here with ClassCastException.
	    IReportExistencesRequest rq   = (IReportExistencesRequest)request;
	    IReportExistencesPciResult rs      = new ReportExistencesPciResultDOMImpl();
        // SetUp XML Vars
        IReportExistencesPciResult.ValuesList valuesList=new IReportExistencesPciResult.ValuesList();
        IReportExistencesPciResult.ValuesList.Values values=new IReportExistencesPciResult.ValuesList.Values();

	    int countList           = 0;
	    int countColumnGroup    = 0;
	    long lon_userId         = 0;
	    // listGroups receives the Values built by counterColumnsGroups. listCentralClosed is
	    // filled by calcReportExistencesPciPublic with closed central codes, each of which must be
	    // a Long because callQuerySystem casts them that way.
	    ArrayList listGroups    = new ArrayList();
	    ArrayList listCentralClosed    = new ArrayList();

	    try
	    {
	        // Validation runs before any query; a failure goes through the catch below, is logged
	        // and is rethrown.
	        rq.validateMandatoryFields();
	        lon_userId		 = rq.getUser().getId();

	        CenCmbReportExistencesPci exitsPci = new CenCmbReportExistencesPci();

	        // Produces the base report rows and, as a side effect, fills listCentralClosed; the
	        // group rows below are appended to this same list of values.
	        valuesList = exitsPci.calcReportExistencesPciPublic(
                request,listCentralClosed,
                conn,errorBundle);

            log.trace("calcReportExistencesPciPublic-> listCentralClosed.size()="
                      +   listCentralClosed.size() + ";");

            // With no closed central the group pass is skipped and the result holds only the base
            // rows.
            if (listCentralClosed.size()>0) // hubo centrales cerradas.
            {
                // Fills listGroups with one Values per consumption row and returns the largest
                // number of consecutive group changes found in any central, fuel and month run.
                countColumnGroup = executeReportGroups(
                rq, listCentralClosed, listGroups,
                conn, errorBundle);

                log.trace("calcReportExistencesPciPublic-> countColumnGroup="
                      +   countColumnGroup + ";");
                // A zero count leaves listGroups unused, so no group rows are appended.
                if (listGroups != null && countColumnGroup>0)
                {
                    countList = listGroups.size();
                    log.trace("calcReportExistencesPciPublic-> listGroups.size()="
                      +   listGroups.size() + ";");
                    // Each group row gets RegulCompras 0.0 and CodUnidadExist set to the shared
                    // column count, so with a count of 3 every appended row carries 3 regardless
                    // of its own group.
                    for(int i=0; i < countList; i++){
                        values      = (IReportExistencesPciResult.ValuesList.Values)
                        listGroups.get(i);
                        double dou_regulCompras = 0.0;
                        values.setRegulCompras(new Double(dou_regulCompras));
                        values.setCodUnidadExist(new Long(countColumnGroup));
                        valuesList.addValues(values);
                    }
                }
            }
            rs.setValuesList(valuesList);
            log.trace("<--COMMIT executeReportInventoryFuel-->");
        }// try
        catch (Exception e)
        {
            // Any failure is logged and rethrown unchanged; the rollback step writes only a trace
            // line.
            log.error(e.toString());

	        try
	        {
	            log.trace("<--ROLLBACK executeReportInventoryFuel-->");
	        }
	        catch (Exception e2)
	        {
	            log.error(e2.toString());
	        }
	        throw e;
	    }
	    finally
	    {
	        // Runs on success and on failure, so the pooled connection goes back to the pool once
	        // per call.
	        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	        conn = null;
	    }
	    return rs;
	}

    /**************************************************************************************************************
    * ReportGroups
    **************************************************************************************************************/
     private int executeReportGroups(
                                   IReportExistencesRequest rq,
                                   ArrayList               _listCentralClosed,
                                   ArrayList               _auxList,
                                   Connection              conn,
                                   ResourceBundle errorBundle)
     throws InvalidResult, InvalidRequest,
                                       BusinessRuleException, Exception
     {

        // Drives the group pass for the closed centrals in _listCentralClosed: loads the gas
        // subtype constant, queries the storage elements of their groups, filters them in two
        // steps, runs the consumption query for the surviving centrals and groups, and lets
        // counterColumnsGroups fill _auxList. Returns 0 when a step yields nothing: no query rows,
        // no central with more than one group, or no group change among the gas elements.
        // Exceptions are logged and rethrown.
        int countList            = 0;
        int countColumnGroup     = 0;
        long lon_userId          = 0;
        long lon_CodEmpresa      = 0;
        Long codCentral          = null;
        CenCmbBdiElements bdiElems= null;
        String           strMethodName = "";
        List vec_QS              = null;
        List groupsFiltered      = null;
        List groupsSelected      = null;
        String strGas            = "";
        String[] auxArrayCentral = null;
        String[] auxArrayGroup   = null;
        ArrayList    auxListCentral   = new ArrayList();
        ArrayList    auxListGroup     = new ArrayList();

        Date dateRatio           = null;

        boolean modify = false;
        try
        {
            log.trace("<executeReportGroups 1>");

            // The "CMB_Subtype_GN" global constant must exist, or a database error is raised; it
            // must also parse as a long, because filterGroupsGas and the second query both convert
            // it with new Long.
            strGas     = CenCmbShared.getGlobalCteString(conn,"CMB_Subtype_GN",errorBundle);
			if (strGas == null)
			{
				throw new BusinessRuleException( errorBundle.getString("ErrorDatabase"), 1);
			}

            log.trace("<executeReportGroups 2> strGas=" + strGas + ";");
            lon_CodEmpresa  = rq.getCodEmpresa();
            // The report date keeps its millisecond time as a java.sql.Date; a null report date
            // throws NullPointerException here.
            dateRatio       = new Date((rq.getFecInforme()).getTime());
			// User, language, country and profile identify the caller to the query system and are
			// passed unchanged to both queries.
			String strUserName        = rq.getUser().getName();
        	String strLanguage        = rq.getLanguage().getLanguageCode();
        	String strCountry         = rq.getCountry().getCountryCode();
			long loUserId             = rq.getUser().getId();
			long loProfileId          = rq.getProfile().getId();

			strMethodName = "CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD";
            log.trace("<executeReportGroups 3> CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD");
			// The first query is keyed by the closed central codes; callQuerySystem returns one
			// list of rows per query result, and filterGroupsCodElemAlmac reads only the first.
			vec_QS = callQuerySystem (_listCentralClosed,strMethodName,
									strUserName, strLanguage,
									strCountry, loUserId,
									loProfileId, errorBundle, conn);
            if (vec_QS != null)
            {
                log.trace("<executeReportGroups 4> vec_QS != null");
                // Null when no central shows more than one group, which leaves modify false.
                groupsFiltered = filterGroupsCodElemAlmac(vec_QS);

                if (groupsFiltered != null)
                {
                    log.trace("<executeReportGroups 5> groupsFiltered != null");
                    // Appends to auxListCentral and auxListGroup and returns true only when it
                    // added to both.
                    modify = filterGroupsGas(groupsFiltered, auxListCentral,
                                                            auxListGroup, strGas,
                                                            lon_CodEmpresa);
                    log.trace("<executeReportGroups 6> modify=" + modify + ";");
                }
                if (modify)
                {
                    // Cleared so that the first query's rows can never reach counterColumnsGroups
                    // if the arrays below are not built.
                    vec_QS = null;
                    int sizeAux = 0;
                    String strAux = null;
                    sizeAux = auxListCentral.size();
                    log.trace("------<executeReportGroups 6.0> sizeAux=" + sizeAux + ";");
                    // Since filterGroupsGas returned true, both lists are non-empty, and
                    // auxListGroup holds two entries for each central entry. They are copied into
                    // String[] arrays because callQuerySystem passes String[] arguments through as
                    // arrays and converts other values to text.
                    if ( sizeAux > 0)
                    {
                        auxArrayCentral =  new String[sizeAux];
                        for ( int i = 0; i < sizeAux; i++)
                        {
                            strAux = (String) auxListCentral.get(i);
                            auxArrayCentral[i] = strAux;
                            log.trace("------<executeReportGroups 6.1> auxArrayCentral(" + i + ")="
                                                                    + auxArrayCentral[i] + ";");
                        }

                        sizeAux = auxListGroup.size();
                        log.trace("------<executeReportGroups 6.2> sizeAux=" + sizeAux + ";");
                        if ( sizeAux > 0)
                        {
                            auxArrayGroup =  new String[sizeAux];
                            for ( int i = 0; i < sizeAux; i++)
                            {
                                strAux = (String) auxListGroup.get(i);
                                auxArrayGroup[i] = strAux;
                                log.trace("------<executeReportGroups 6.3> auxArrayGroup(" + i + ")="
                                                                        + auxArrayGroup[i] + ";");
                            }
                            strMethodName = "CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD";
                            log.trace("<executeReportGroups 3> CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD");
                            // The second query receives the central array, the report date, the
                            // group array, the gas subtype and the literal "FIR", in the order the
                            // named method's arguments are built.
                            vec_QS =  callQuerySystem (auxArrayCentral,auxArrayGroup, dateRatio, strGas,
                                                        strMethodName, strUserName, strLanguage,
                                                        strCountry, loUserId, loProfileId, errorBundle, conn);
                        }

                    }

                    if (vec_QS != null)
                    {
                        log.trace("<executeReportGroups 7> vec_QS != null 2º");
                        // Receives the caller's _auxList, so the Values it builds reach
                        // executeReportInventoryFuel through that list.
                        countColumnGroup = counterColumnsGroups(vec_QS, _auxList);
                    }
                }
            }

        }
        catch (Exception e)
        {
            log.error(e.toString());
            throw e;
        }
        log.trace("--->(executeReportGroups)return countColumnGroup="
                                                    + countColumnGroup + ";");
        return countColumnGroup;
    }

    /**************************************************************************************************************
     * En este primer Nivel se filtra a los grupos de las SOLO centrales cerradas
     *
     **************************************************************************************************************/

    private ArrayList filterGroupsCodElemAlmac(List _vec_QS)
    													  throws BusinessRuleException, Exception
    {
        // Walks the rows of the first query result, each holding a central, a group and a storage
        // element code, and relies on rows of the same central and group arriving next to each
        // other. Codes are buffered per group and written out as String[3] records of central,
        // group and code only once the central is seen to change group, so a central whose rows
        // show a single group contributes nothing. Example: rows (1,A,10), (1,A,11), (1,B,12),
        // (2,C,13) give (1,A,10), (1,A,11), (1,B,12), and central 2 is dropped. Returns null
        // instead of an empty list.
        Iterator it = null;
        Object[] record = null;
        // Expects at least one query result; an empty result vector throws
        // IndexOutOfBoundsException.
        List queryNumberOne = (List)_vec_QS.get(0);
        it = queryNumberOne.iterator();
        String[] auxRecord = new String[3];
        ArrayList auxList = new ArrayList();
        ArrayList auxCod = new ArrayList();
    	String currentCentral    = "";
    	String thisCentral  = "";
        String currentGroup    = "";
    	String thisGroup  = "";
        String strCodElemAlmac =  "";
        String auxCodElemAlmac = "";
        int sizeAuxCod = 0;
        boolean keepLastGroup = false;

        try
        {
            while(it != null && it.hasNext())
			{

			    record = (Object[])(Object[])it.next();
       			// Null central or group codes become empty strings, so they compare equal to the
       			// initial empty current values.
       			if (record[0]!= null)
                {
                    thisCentral = record[0]+"";
                }
                else
                {
                    thisCentral = "";
                }
                if (record[1]!= null)
                {
                    thisGroup = record[1]+"";
                }
                else
                {
                    thisGroup = "";
                }

                strCodElemAlmac = new String();
                // String concatenation turns a null code into the text "null".
                strCodElemAlmac = new String(record[2]+"");

            	// Same central: a group change first writes out the previous group's buffered
            	// codes, then records that this central has shown more than one group.
            	if(thisCentral.equals(currentCentral))
				{
                    if(!thisGroup.equals(currentGroup))
                    {
                        sizeAuxCod = auxCod.size();
                        for (int i = 0; i < sizeAuxCod; i++)
                        {
                            auxRecord = new String[3];
                            auxRecord[0] = currentCentral;
                            auxRecord[1] = currentGroup;
                            auxCodElemAlmac = (String)auxCod.get(i);
                            auxRecord[2] = auxCodElemAlmac;
                            auxList.add(auxRecord);
                        }
                        currentGroup = thisGroup;
                        auxCod.clear();
                        keepLastGroup = true;
                    }
                    auxCod.add(strCodElemAlmac);
                }
				else
				{
                    // New central: the previous central's last group is written out only if that
                    // central had already changed group; otherwise its buffered codes are
                    // discarded.
                    if (keepLastGroup)
                    {
                        sizeAuxCod = auxCod.size();
                        for (int i = 0; i < sizeAuxCod; i++)
                        {
                            auxRecord = new String[3];
                            auxRecord[0] = currentCentral;
                            auxRecord[1] = currentGroup;
                            auxCodElemAlmac = (String)auxCod.get(i);
                            auxRecord[2] = auxCodElemAlmac;
                            auxList.add(auxRecord);
                        }
                        auxCod.clear();
                    }

                    // This second clear covers the path where keepLastGroup was false and the
                    // buffer still holds the previous central's codes.
                    auxCod.clear();
                    currentCentral = thisCentral;
                    currentGroup   = thisGroup;
                    auxCod.add(strCodElemAlmac);
                    keepLastGroup = false;
                }
			}// while

            // After the loop, the last central's final group is still buffered; it is written out
            // under the same rule as a central change.
            if (keepLastGroup)
            {
                sizeAuxCod = auxCod.size();
                for (int i = 0; i < sizeAuxCod; i++)
                {
                    auxRecord = new String[3];
                    auxRecord[0] = currentCentral;
                    auxRecord[1] = currentGroup;
                    auxCodElemAlmac = (String)auxCod.get(i);
                    auxRecord[2] = auxCodElemAlmac;
                    auxList.add(auxRecord);
                }

            }


        }
        catch (Exception e)
        {
            log.error(e.toString());
            throw e;
        }
        return (auxList.size()>(long)0?auxList:null);
    }



     /**************************************************************************************************************
     * Selecciona las centrales y grupos cuyos elementos de almacenamiento
     * son del subtipo de combustible gas.
     *
     **************************************************************************************************************/
    private boolean filterGroupsGas(List            _vec_QS,
                                   ArrayList       _auxArrayCentral,
                                   ArrayList       _auxArrayGroup,
                                   String          _strGas,
                                   long    _CodEmpresa)
     throws BusinessRuleException, Exception
    {
        // Keeps the records whose storage element, looked up in the company's CenCmbBdiElements,
        // has a fuel subtype equal to _strGas, and tracks group changes within a central across
        // those gas records only. Each change adds the central once to auxCentral and adds two
        // groups, the new one and then the previous one, to auxGroup. Example: gas records for
        // central 1 in groups A, B, C give centrals [1, 1] and groups [B, A, C, B]. The caller's
        // lists are appended to only when something was found, and the return value is true
        // exactly then.
        ArrayList elementJoint          = new ArrayList();
        ArrayList auxCentral            = new ArrayList();
        ArrayList auxGroup              = new ArrayList();
        int sizeVec                     = 0;
        int countGroups                 = 0;
        CenCmbBdiElements bdiElems      = null;
        CenCmbStorageElements storageElement= null;
        String strCodElemAlmac          = "";
        String strCentral                   = "";
        String strGroup                   = "";
        String currentCentral                   = "";
        String currentGroup                   = "";
        String strAux                        = new String();
        String[] auxRecord              = new String[3];

        // Parsed before the try block, so a non-numeric subtype throws NumberFormatException
        // without being logged here.
        long l_gas                        = new Long(_strGas).longValue();
        long l_subtipo_comb             = 0;
        boolean b_return                 = false;
        try
        {
            bdiElems = CenCmbBdiElements.getInstance(_CodEmpresa);
            sizeVec = _vec_QS.size();

            for (int i = 0; i < sizeVec; i++)
            {
                // The cast needs every element to be a String[]; filterGroupsCodElemAlmac builds
                // exactly that shape.
                auxRecord = (String[])(String[])_vec_QS.get(i);
                if (auxRecord != null)
                {
                    strCentral = auxRecord[0];
                    strGroup = auxRecord[1];
                    strCodElemAlmac = auxRecord[2];
                    if ( strCodElemAlmac != null)
                    {
                        // The code text must be numeric or new Long throws NumberFormatException;
                        // a code with no storage element, or one of another subtype, is skipped
                        // and does not move the current central or group.
                        storageElement = bdiElems.getStorageElement(new Long(strCodElemAlmac) );
                        if (storageElement != null)
                        {
                            l_subtipo_comb = storageElement.getNSubtipoCombustible();

                            if ( l_subtipo_comb == l_gas)
                            {
                                // Only gas records move currentCentral and currentGroup, so a
                                // non-gas record between two gas groups does not hide the change.
                                if (currentCentral.equals(strCentral))
                                {
                                    if (!currentGroup.equals(strGroup))
                                    {
                                        strAux = new String(strCentral);
                                        auxCentral.add(strAux);
                                        strAux = new String(strGroup);
                                        auxGroup.add(strAux);
                                        strAux = new String(currentGroup);
                                        auxGroup.add(strAux);
                                        currentGroup = strGroup;
                                    }
                                }
                                else
                                {
                                    // The first gas record of a central only sets the current
                                    // pair; nothing is added until its group changes.
                                    currentCentral = strCentral;
                                    currentGroup = strGroup;
                                }
                            }
                        }
                    }
                }
            }

            b_return = false;
            // auxGroup grows two entries at a time alongside auxCentral, so both lists are
            // non-empty together, and the inner size checks repeat that condition.
            if (auxCentral.size()>0 && auxGroup.size()>0)
            {
                int sizeAux = 0;
                sizeAux = auxCentral.size();
                if ( sizeAux > 0)
                {
                    for ( int i = 0; i < sizeAux; i++)
                    {
                        strAux = (String) auxCentral.get(i);
                        _auxArrayCentral.add(strAux);
                    }

                    sizeAux = auxGroup.size();
                    if ( sizeAux > 0)
                    {
                        for ( int i = 0; i < sizeAux; i++)
                        {
                            strAux = (String) auxGroup.get(i);
                            _auxArrayGroup.add(strAux);
                        }
                        b_return = true;
                    }

                }
            }
            else
            {
                b_return = false;
            }

        }
        catch (Exception e)
        {
            log.error(e.toString());
            throw e;
        }
        return b_return;
    }

     /**************************************************************************************************************
     * Tercer Nivel
     * Define el número de Columnas
     *
     **************************************************************************************************************/

    private int counterColumnsGroups(List _vec_QS, ArrayList _listXML)
     throws BusinessRuleException, InvalidResult, Exception
    {
    	// Reads the consumption rows of the second query, with central, group, fuel type, subtype,
    	// fuel, date, consumed quantity and consumed value at indices 0 to 7. Consecutive rows
    	// with the same central, type, subtype, fuel and month form a run; count tracks the group
    	// changes within a run, starting at 1, and countMax keeps the largest count. Example:
    	// (1,A,Jan), (1,B,Jan), (1,A,Feb) with equal fuel keys give counts 1, 2, 1 and return 2.
    	// One Values per row is appended to _listXML; an empty result returns 0.
    	int count         = 1;
        int countMax      = 0;
        int month            = 0;
        int currentMonth  = 0;

        String strCentral     = "";
    	String strGrupo   = "";
        String strTipo    = "";
        String strSubt    = "";
        String strComb    = "";

    	// The "L" sentinels make the first row differ from the current key so that it starts a new
    	// run; because count starts at 1, that first reset raises countMax to 1.
    	String currentCentral    = "L";
    	String currentGrupo  = "L";
        String currentTipo    = "L";
    	String currentSubt  = "L";
        String currentComb  = "L";

        String strFecha   = "";
        String strDouble  = "";

        Iterator it = null;
			    Object[] record = null;
            // Only the first query result is read; an empty result vector throws
            // IndexOutOfBoundsException.
            List queryNumberOne = (List)_vec_QS.get(0);
        it = queryNumberOne.iterator();

    	Calendar calFecha = Calendar.getInstance();
        Date dateAux = null;
        IReportExistencesPciResult.ValuesList.Values valuesXML = null;
        try
        {
            while(it != null && it.hasNext())
			  {
    				    record = (Object[])(Object[])it.next();

                strCentral    = (record[0]!=null?record[0]:"")+"";
                strGrupo      = (record[1]!=null?record[1]:"")+"";
                strTipo       = (record[2]!=null?record[2]:"")+"";
                strSubt       = (record[3]!=null?record[3]:"")+"";
                strComb       = (record[4]!=null?record[4]:"")+"";

                month = 0;

                // A null date leaves month 0, which equals the initial currentMonth.
                if(record[5]!=null)
                {

                    // A Timestamp is converted to java.sql.Date through its millisecond time, a
                    // java.sql.Date is used as is, and any other type is parsed from its text by
                    // StringHelper.
                    if(record[5] instanceof Timestamp)
    				{
    					dateAux = new Date( ((Timestamp)record[5]).getTime() );
    				}
    				else if(record[5] instanceof Date)
    				{
    					dateAux = (Date)record[5];
    				}
    				else
    				{
    					dateAux = StringHelper.convertStringToDate(record[5].toString());
    				}

    				calFecha.setTime(dateAux);
    				// Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for
    				// December.
    				month = calFecha.get(Calendar.MONTH)+1;
                }

                log.trace("--->(counterColumnsGroups) strCentral=" + strCentral + ";");
                log.trace("--->(counterColumnsGroups) strGrupo=" + strGrupo + ";");
                log.trace("--->(counterColumnsGroups) strTipo=" + strTipo + ";");
                log.trace("--->(counterColumnsGroups) strSubt=" + strSubt + ";");
                log.trace("--->(counterColumnsGroups) strComb=" + strComb + ";");
                log.trace("--->(counterColumnsGroups) month=" + month + ";");

            	// Keys are compared from central down to month; a change at any level closes the
            	// run, folds count into countMax and resets every inner key to this row's values.
            	if(strCentral.equals(currentCentral))
				{
                    if (strTipo.equals(currentTipo))
                    {
                        if (strSubt.equals(currentSubt))
                        {
                            if (strComb.equals(currentComb))
                            {
                                if (month == currentMonth)
                                {
                                    // Within a run only a change from the previous row's group
                                    // counts, so a group seen again later counts again: groups A,
                                    // B, A in one run give 3.
                                    if(!strGrupo.equals(currentGrupo))
                                    {
                                        count++;
                                        if(count > countMax)
                                        {
                                            countMax = count;
                                        }
                                        currentGrupo = strGrupo;
                                    }
                                }
                                else
                                {
                                    // The month changed, so the finished run's count is kept
                                    // before the count starts again at 1.
                                    if (count > countMax)
                                    {
                                        countMax = count;
                                    }
                                    count = 1;
                                    currentGrupo = strGrupo;
                                    currentMonth = month;
                                }
                            }
                            else
                            {
                                if (count > countMax)
                                {
                                    countMax = count;
                                }
                                count = 1;
                                currentGrupo = strGrupo;
                                currentComb = strComb;
                                currentMonth = month;
                            }
                        }
                        else
                        {
                            if (count > countMax)
                            {
                                countMax = count;
                            }
                            count = 1;
                            currentGrupo = strGrupo;
                            currentSubt = strSubt;
                            currentComb = strComb;
                            currentMonth = month;
                        }
                    }

                    else
                    {
                        if (count > countMax)
                        {
                            countMax = count;
                        }
                        count = 1;
                        currentGrupo = strGrupo;
                        currentTipo = strTipo;
                        currentSubt = strSubt;
                        currentComb = strComb;
                        currentMonth = month;
                    }
                }
				else
				{
                    if (count > countMax)
                    {
                        countMax = count;
                    }
                    count = 1;
                    currentCentral = strCentral;
                    currentGrupo = strGrupo;
                    currentTipo = strTipo;
                    currentSubt = strSubt;
                    currentComb = strComb;
                    currentMonth = month;
                }

                // Every row produces a Values, including rows that left the count unchanged.
                valuesXML      = new IReportExistencesPciResult.ValuesList.Values();

                if ( strCentral == null)
                {
                    valuesXML.setCodCentral(new Long(0));
                }
                else
                {
                    // The codes come from string concatenation, so empty or single-space text maps
                    // to 0; any other text must parse as a long or new Long throws
                    // NumberFormatException.
                    if (strCentral.equals("") || strCentral.equals(" "))
                    {
                        valuesXML.setCodCentral(new Long(0));
                    }
                    else
                    {
                        valuesXML.setCodCentral(new Long(strCentral));
                    }
                }
                if ( strTipo == null)
                {
                    valuesXML.setCodTipoCombustible(new Long(0));
                }
                else
                {
                    if (strTipo.equals("") || strTipo.equals(" "))
                    {
                        valuesXML.setCodTipoCombustible(new Long(0));
                    }
                    else
                    {
                        valuesXML.setCodTipoCombustible(new Long(strTipo));
                    }
                }

                if ( strSubt == null)
                {
                    valuesXML.setCodSubtipoCombustible(new Long(0));
                }
                else
                {
                    if (strSubt.equals("") || strSubt.equals(" "))
                    {
                        valuesXML.setCodSubtipoCombustible(new Long(0));
                    }
                    else
                    {
                        valuesXML.setCodSubtipoCombustible(new Long(strSubt));
                    }
                }

                if ( strComb == null)
                {
                    valuesXML.setNCombustible(new Long(0));
                }
                else
                {
                    // For the fuel code only the empty string maps to 0, so a single space reaches
                    // new Long and throws NumberFormatException.
                    if (strComb.equals(""))
                    {
                        valuesXML.setNCombustible(new Long(0));
                    }
                    else
                    {
                        valuesXML.setNCombustible(new Long(strComb));
                    }
                }

                // NumMes carries the month, and every quantity, value and PCI figure starts at
                // zero; only the consumed quantity and value are then taken from the row.
                valuesXML.setNumMes(new Long(month));
                valuesXML.setMesCerrado(0);
				valuesXML.setCantCompras(new Double(0));
				valuesXML.setCantConsumos(new Double(0));
				valuesXML.setCantExistencias(new Double(0));
				valuesXML.setCantExpediciones(new Double(0));
				valuesXML.setValCompras(new Double(0));
				valuesXML.setValConsumos(new Double(0));
				valuesXML.setValExistencias(new Double(0));
				valuesXML.setValExpediciones(new Double(0));
	    	    valuesXML.setPciCompras(new Double(0));
	        	valuesXML.setPciConsumos(new Double(0));
	    	    valuesXML.setPciExistencias(new Double(0));
                valuesXML.setPciExpediciones(new Double(0));

                // A null column keeps the zero set above; otherwise the column's text is parsed
                // with new Double, so a decimal 12.50 becomes 12.5.
                if(record[6]!=null)
                {
                    strDouble  =(record[6]!=null?record[6]:"")+"";
                    if(strDouble.equals(""))
                    {
                        strDouble = "0.00";
                    }
                    valuesXML.setCantConsumos(new Double(strDouble));
                }

                if(record[7]!=null)
                {
                    strDouble  = (record[7]!=null?record[7]:"")+"";
                    if(strDouble.equals(""))
                    {
                        strDouble = "0.00";
                    }
                    valuesXML.setValConsumos(new Double(strDouble));
                }
                // The group code goes into EtiquetaPci and the literal "GRU" into EtiquetaTermias.
                valuesXML.setEtiquetaPci(strGrupo);
                valuesXML.setEtiquetaTermias("GRU");
                _listXML.add(valuesXML);
            } // while
        } //try
        catch (Exception e)
        {
           log.error(e.toString());
           throw e;
        }
        log.trace("--->(counterColumnsGroups) return countMax=" + countMax + ";");
        return countMax;
    }

	/**************************************************************************************************
	 * callQuerySystem (Table View)
	 * Method that launch the Query  System
	 **************************************************************************************************/
	private static Vector callQuerySystem ( ArrayList                _listCentralClosed,
											String 			 strMethodName,
					                        String 			 strUserName,
				                            String 			 strLanguage,
			    	                        String 			 strCountry,
					      					long  	loUserId,
										 	long  	loProfileId,
										    ResourceBundle errorBundle, Connection conn)
											      throws BusinessRuleException
	{

		// Runs one named query-system method on the caller's connection for the closed centrals.
		// It returns a Vector holding one Vector of rows per query result, and each row is an
		// Object[] of column values in column order. The arguments are the group element type
		// constant and the central codes. SQL and query-system failures, including one while
		// closing statements, are logged and rethrown as BusinessRuleException with the
		// ErrorDatabase message and code 1.
		String [] obj = null;
		IReportExistencesRequest.CentralList.Central central = new IReportExistencesRequest.CentralList.Central();
        String strElementNull     = "0";
		Vector      vec_Results			= null;
		Vector      vec_ArgumentsValues	= null;
		Vector      vec_Matriz			= null;
		GcqsQuerySystem querySystem 		= null;

		vec_ArgumentsValues = new Vector();
		try
		{
			try
			{
				int inNumberOfQuerys = 0;
	        	// The "CMB_group_element_type" constant must be present and numeric: null raises
	        	// the database error, while non-numeric text throws a NumberFormatException that
	        	// is not converted.
	        	String strGRU = CenCmbShared.getGlobalCteString (conn,"CMB_group_element_type",errorBundle);
				if (strGRU == null)
				{
					throw new BusinessRuleException( errorBundle.getString("ErrorDatabase"), 1);
				}
                // Each element of _listCentralClosed must be a Long or the cast throws
                // ClassCastException; an empty list becomes an empty array argument.
                int numCentrals = _listCentralClosed.size();
                String[] arrayCentrals = new String[numCentrals];
                for (int i = 0; i < numCentrals; i++)
                {
                    arrayCentrals[i] = ((Long)_listCentralClosed.get(i)).toString();
                }
				// One query row with two arguments, so the loop below builds exactly one argument
				// vector.
				Object[][] obQueryValue = new Object[1][2];

				obQueryValue[0][0] =  new Long(strGRU);
                obQueryValue[0][1] =  arrayCentrals;

				inNumberOfQuerys = obQueryValue.length;
				for(int i = 0; i < inNumberOfQuerys; i++)
				{
					int nElementsQuery = 1;
					Vector vec_ArgumentsForQuery = null;
					// A null query row would be sent as the single argument "0".
					if (obQueryValue[i] == null)
					{
						vec_ArgumentsForQuery = new Vector(nElementsQuery);
						vec_ArgumentsForQuery.addElement(strElementNull);
					}
					else
					{
						nElementsQuery 		= obQueryValue[i].length;
						vec_ArgumentsForQuery = new Vector(nElementsQuery);

						for(int j = 0; j < nElementsQuery; j++)
						{
							try
							{	// String []?
								// A String[] goes through as an array; any other value fails the
								// cast and is added as its toString text, so the Long constant is
								// sent as its decimal digits. A null value passes the cast and is
								// added as null.
								obj = (String[])(String [])obQueryValue[i][j];
								vec_ArgumentsForQuery.addElement(obj);
							}
							catch(ClassCastException e)
							{
								vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
							}
						}
					}
					vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
				}
				// The query system receives the method name, the argument vectors, and the user,
				// profile, language and country of the request.
				querySystem = new GcqsQuerySystem(strMethodName,vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
				querySystem.setConnection(conn);
				querySystem.execute();
				vec_Results = querySystem.getResults();

				// Each result entry is a Vector with the ResultSet at index 1; its rows are copied
				// out here, before closeStatements runs in the finally block.
				int int_vecResultsSize = vec_Results.size();
				vec_Matriz = new Vector(int_vecResultsSize);

				for(int i = 0; i < int_vecResultsSize; i++)
				{
					Vector vec_Aux = (Vector)vec_Results.elementAt(i);
					ResultSet rs = (ResultSet)vec_Aux.elementAt(1); // Rs.
					Vector vec_rowData = new Vector();
					ResultSetMetaData rsmd = rs.getMetaData(); // Capturar cantidad de columnas.
					int int_nColumn = rsmd.getColumnCount(); // Columnas == MetaData
					Object[] obj_row = new Object[int_nColumn]; // Array de Columnas Informato.
					while(rs.next())
					{
						// A fresh array is needed for each row because the Vector stores the array
						// reference; reusing one array would make every stored row show the last
						// row's values.
						obj_row = new Object[int_nColumn];
						// trae el valor de cada columna (fila)
						for(int j = 1; j <= int_nColumn; j++)
							obj_row[j-1] = rs.getObject(j); // Valor (Obj_row) de cada Columna.

						vec_rowData.addElement(obj_row); // Este Arry se agrega a un Vec.
					}
					vec_Matriz.addElement(vec_rowData);
				}
			}
			catch (SQLException e)	{log.error(e.toString());throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1);}
			catch (GcqsQuerySystemException e) {log.error(e.toString());throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1);}
		}
		finally
		{
			// A SQLException thrown from closeStatements inside finally replaces any exception
			// that is already propagating.
			try
			{
				if(querySystem != null)
				{
					querySystem.closeStatements();
				}
			}
			catch (SQLException e)	{log.error(e.toString());throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1);}
		}
		return vec_Matriz;
	}

    /**************************************************************************************************
     * callQuerySystem (Table View)
     * Method that launch the Query  System
     **************************************************************************************************/
    private static Vector callQuerySystem ( String[]            _arrayCentral,
                                            String[]            _arrayGroup,
                                            Date           _dateRatio,
                                            String          strGas,
                                            String             strMethodName,
                                            String             strUserName,
                                            String             strLanguage,
                                            String             strCountry,
                                            long      loUserId,
                                            long      loProfileId,
                                            ResourceBundle errorBundle, Connection conn)
                                                  throws BusinessRuleException
    {

        // Same flow as the overload above, for the consumption query, except that no global
        // constant is read. Its one argument vector holds the central array, the report date, the
        // group array, the gas subtype and the literal "FIR". The date and the subtype are not
        // String[], so they are sent as text; java.sql.Date.toString gives the yyyy-mm-dd form.
        String [] obj = null;
        String strElementNull     = "0";
        Vector      vec_Results           = null;
        Vector      vec_ArgumentsValues   = null;
        Vector      vec_Matriz            = null;
        GcqsQuerySystem querySystem       = null;

        vec_ArgumentsValues = new Vector();
        try
        {
            try
            {
                int inNumberOfQuerys = 0;
                // One query row of five arguments; their positions are the order in which the
                // method receives them.
                Object[][] obQueryValue = new Object[1][5];

                obQueryValue[0][0] =  _arrayCentral;
                obQueryValue[0][1] =  _dateRatio;
                obQueryValue[0][2] =  _arrayGroup;
                // strGas must be numeric or new Long throws NumberFormatException, which the
                // catches below do not convert.
                obQueryValue[0][3] =  new Long(strGas);
                obQueryValue[0][4] =  "FIR";

                inNumberOfQuerys = obQueryValue.length;
                for(int i = 0; i < inNumberOfQuerys; i++)
                {
                    int nElementsQuery = 1;
                    Vector vec_ArgumentsForQuery = null;
                    if (obQueryValue[i] == null)
                    {
                        vec_ArgumentsForQuery = new Vector(nElementsQuery);
                        vec_ArgumentsForQuery.addElement(strElementNull);
                    }
                    else
                    {
                        nElementsQuery      = obQueryValue[i].length;
                        vec_ArgumentsForQuery = new Vector(nElementsQuery);

                        for(int j = 0; j < nElementsQuery; j++)
                        {
                            try
                            {   // String []?
                                // The central and group arrays pass the cast and go through as
                                // arrays; the date, the Long and "FIR" fail it and are added as
                                // text.
                                obj = (String[])(String [])obQueryValue[i][j];
                                vec_ArgumentsForQuery.addElement(obj);
                            }
                            catch(ClassCastException e)
                            {
                                vec_ArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                            }
                        }
                    }
                    vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);
                }
                querySystem = new GcqsQuerySystem(strMethodName,vec_ArgumentsValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
                querySystem.setConnection(conn);
                querySystem.execute();
                vec_Results = querySystem.getResults();

                int int_vecResultsSize = vec_Results.size();
                vec_Matriz = new Vector(int_vecResultsSize);
                for(int i = 0; i < int_vecResultsSize; i++)
                {
                    Vector vec_Aux = (Vector)vec_Results.elementAt(i);
                    // Rows are read in full into Object[] arrays before the statements are closed
                    // in the finally block.
                    ResultSet rs = (ResultSet)vec_Aux.elementAt(1); // Rs.
                    Vector vec_rowData = new Vector();
                    ResultSetMetaData rsmd = rs.getMetaData(); // Capturar cantidad de columnas.
                    int int_nColumn = rsmd.getColumnCount(); // Columnas == MetaData
                    Object[] obj_row = new Object[int_nColumn]; // Array de Columnas Informato.
                    while(rs.next())
                    {
                        obj_row = new Object[int_nColumn];
                        // trae el valor de cada columna (fila)
                        for(int j = 1; j <= int_nColumn; j++)
                            obj_row[j-1] = rs.getObject(j); // Valor (Obj_row) de cada Columna.

                        vec_rowData.addElement(obj_row); // Este Arry se agrega a un Vec.
                    }
                    vec_Matriz.addElement(vec_rowData);
                }
            }
            catch (SQLException e)  {log.error(e.toString());throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1);}
            catch (GcqsQuerySystemException e) {log.error(e.toString());throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1);}
        }
        finally
        {
            try
            {
                if(querySystem != null)
                {
                    // Runs even after a failure; an error while closing replaces the original
                    // exception with the ErrorDatabase BusinessRuleException.
                    querySystem.closeStatements();
                }
            }
            catch (SQLException e)  {log.error(e.toString());throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"), 1);}
        }
        return vec_Matriz;
    }


}
