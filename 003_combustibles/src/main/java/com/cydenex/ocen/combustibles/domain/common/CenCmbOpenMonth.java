/*
 * Decides whether a month is still open for a central, using dates read through the GCQS query
 * system on the caller's connection. The first isOpenMonth resolves an entity code to one or more
 * central codes with getMaxRateDate and getCodCentralByUdSumin, then asks getMaxRateDateQS for the
 * earliest of their rate dates. getMaxRateDateGrouping repeats that lookup for each unit of a
 * grouping and keeps the latest date. The second isOpenMonth instead checks whether a
 * CencmbRatiosConsumo row exists for an exact date. All methods are static and share one logger,
 * and none of them closes the connection.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbOpenMonth
{
    /**
     * Shared by all the static methods; the catch blocks reassign it from Log.getInstance() before
     * they log.
     */
    private static Log _log = Log.getInstance();
    
    /**
     * Every method is static, so instances carry no state.
     */
    public CenCmbOpenMonth()
    {
    }
    /**
     * Gets the entity's rate date through getMaxRateDate. It then compares datMonth with the first
     * day of that date's month, moved by calculaFecha with "MEN" and 1. A BusinessRuleException
     * from the lookup, such as an unknown store or group, reaches the caller unchanged.
     */
    public static boolean isOpenMonth(Connection conn, java.sql.Date datMonth, long lonCode, int intEntity, long lonUserId,
		String strUserName, long lonIdProfile, String languageCode, String countryCode, long idEnterprise, ResourceBundle errBundle )
        throws BusinessRuleException, SQLException
    {
        java.sql.Date datMaxRateDate = null;                
		boolean booResult = true;
        
        datMaxRateDate = getMaxRateDate(conn, lonCode, intEntity, lonUserId, strUserName, lonIdProfile, languageCode, countryCode, idEnterprise, errBundle );        
		if( datMaxRateDate != null )
        {
            //Sin fecha previa se supone que se da de alta el primer registro y el mes queda abierto
            datMaxRateDate = CenCmbDate.calculaFecha(CenCmbDate.firstDay(datMaxRateDate), "MEN", 1);
            // The test is >= 0, so the boundary date itself counts as open and any earlier
            // datMonth gives false.
            booResult = datMonth.compareTo(datMaxRateDate) >= 0; 
        }
		
		return booResult; 
    }

	/**
	 * intEntity decides how lonCode is read: 1 is already a central code, 2 is an UdSumin that may
	 * map to several centrals, and 3 and 4 are a store and a group whose central comes from
	 * CenCmbBdiElements for idEnterprise. Any other value leaves lonCentral at 0, so central "0"
	 * is queried. An unknown store or group throws a BusinessRuleException with no message.
	 */
	public static java.sql.Date getMaxRateDate(Connection conn, long lonCode, int intEntity, long userId, String userName,
		 long idProfile, String languageCode, String countryCode, long idEnterprise, ResourceBundle errBundle )
        throws BusinessRuleException, SQLException
    {
        long 					lonCentral = 0;
		CenCmbBdiElements 		cmbBdiElements = CenCmbBdiElements.getInstance(idEnterprise);     
		java.sql.Date 			datResult = null;
		CenCmbStores			cmbStore = null;
		CenCmbGroups			cmbGroup = null;
		String[]				arrStrCentral = null;
        
        //Si se trata de un central obtenemos su codigo         
        switch( intEntity )
        {
			case 1:
				lonCentral = lonCode;
			break;
			case 2:
				// This can return null when the query finds no stores; getMaxRateDateQS then
				// returns null without querying.
				arrStrCentral = getCodCentralByUdSumin(conn, lonCode, userId, userName, idProfile, languageCode, countryCode, cmbBdiElements, errBundle );
			break;			
            case 3:
                cmbStore = cmbBdiElements.getStore(lonCode);
                if(cmbStore != null)
                {
	                lonCentral = cmbStore.getNCodCentral();
                }
                else
                {
                    throw new BusinessRuleException();
                }
            break;
            case 4:
                cmbGroup = cmbBdiElements.getGroup(lonCode);
                if( cmbGroup != null )
                {
                    lonCentral = cmbGroup.getNCodCentral();
                }
                else
                {
                	throw new BusinessRuleException();
                }
            break;
        }

		// Every entity except 2 is wrapped into a one-element array, so getMaxRateDateQS always
		// receives the codes in the same form.
		if( intEntity != 2)
		{
			arrStrCentral = new String[1];
			arrStrCentral[0] = Long.toString(lonCentral);			
		}
		datResult = getMaxRateDateQS(conn, arrStrCentral, userId, userName, idProfile, languageCode, countryCode, errBundle);

		return datResult;
	}

	/**
	 * Runs CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN for one code and maps each returned store id
	 * (column 1) to its central through cmbBdiElements. It returns the distinct central codes as
	 * strings, in the order they are first seen, or null rather than an empty array when nothing
	 * is found. Example: three stores with centrals 7, 7 and 9 give {"7","9"}.
	 */
	public static String[] getCodCentralByUdSumin(Connection conn, long lonNUdSumin, long lonUserId, String userName,
		long idProfile, String languageCode, String countryCode, CenCmbBdiElements cmbBdiElements, ResourceBundle errBundle) 
		throws BusinessRuleException, SQLException
	{
		GcqsQuerySystem querySystem = null;
		Vector vParams = new Vector(1);
		ResultSet rs = null;             
		String[] strCentral = null;
		long lonCentral = 0;
		String strAux = null;
		// vAux first carries the single query argument and is later cleared and reused to collect
		// results, so it must not be cleared before execute().
		Vector vAux = new Vector(1);
		CenCmbStores cmbStore = null;

		vAux.add(Long.toString(lonNUdSumin));
		vParams.add(vAux);
		
		Log.getInstance().trace(vAux.toString());
		try
		{
			querySystem = new GcqsQuerySystem("CENCMB_BUS_STORAGES_CENTRALS_BY_UD_SUMIN", vParams, lonUserId, userName, idProfile, languageCode, countryCode);
			querySystem.setConnection(conn);
			querySystem.execute();
			rs = querySystem.getResultSet("CENCMB_GET_DEL_STORAGES_CENTRALS_BY_UD_QUERY");

			if (rs != null)
			{
				// Clearing also empties the argument vector that vParams still refers to; by this
				// point the query has already run.
				vAux.clear();
				while (rs.next())
				{
					cmbStore = cmbBdiElements.getStore(rs.getLong(1));
					if (cmbStore == null)
					{
						//si no existe el almacen devolvemos el estado de error
						throw new Exception("No se ha encontrado el almacen");						
					}
					lonCentral = cmbStore.getNCodCentral();
					strAux = Long.toString(lonCentral);
					// Vector.contains compares Strings by equality, so a central shared by several
					// stores is added once.
					if (!vAux.contains(strAux))
					{
						vAux.addElement(strAux);
					}
				}
			}
		}
		catch(Exception e){
				e.printStackTrace();
				_log = Log.getInstance();
				_log.error("Error Capturado: " + e.getMessage());
				_log.error("Error Lanzado: "
						+ CenCmbError.getString(errBundle, "errReadingRegister"));
				throw new BusinessRuleException(CenCmbError
						.getString(errBundle, "errReadingRegister"),1);
		}
		finally
		{
			rs = null;
			// Only the query statements are closed; the connection belongs to the caller and stays
			// open.
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		if (vAux.size() > 0)
		{
			int intSize = vAux.size();
			strCentral = new String[intSize];
			for (int i=0; i<intSize; i++)
			{
				strCentral[i] = (String)vAux.get(i);
			}
		}
		return strCentral;
	}
	
    /*****************************************
    * getMaxRateDateQS
    * Devuelve la menor de las fechas devueltas por la consulta para las centrales indicadas.
    * */
    private static java.sql.Date getMaxRateDateQS(Connection conn, String[] arrStrCentral, long userId, 
		String userName, long idProfile, String languageCode, String countryCode, ResourceBundle errBundle)
        throws BusinessRuleException, SQLException
    {
        GcqsQuerySystem querySystem = null;
        Vector vParams = new Vector(1);
        ResultSet rs = null;             
		Vector vAux = new Vector(1);        		
        java.sql.Date datResult = null;
        java.sql.Date datRes = null;
		
		// A null code array, for example from an UdSumin with no stores, yields null without
		// running the query; callers read that as no date, which keeps the month open.
		if (arrStrCentral == null)
		{
			return datResult;
		}		

		// The whole array is passed as one argument, so a single execution covers all the
		// centrals.
		vAux.add(arrStrCentral);
        vParams.add(vAux);
		try
		{
			querySystem = new GcqsQuerySystem("CENCMB_BUS_MAX_RATE_DATE", vParams, userId, userName, idProfile, languageCode, countryCode);
			querySystem.setConnection(conn);
			querySystem.execute();
			rs = querySystem.getResultSet("CENCMB_GET_MAX_RATE_DATE_QUERY");
			
			if (rs != null)
			{
				while (rs.next())
				{
					datRes = rs.getDate(1);
					// Keeps the earliest date across rows, because compareTo > 0 means the kept
					// date is later than the row's. Example: rows d3, d1, d2, where d1 is the
					// earliest, leave d1.
					if ((datResult == null) || (datResult.compareTo(datRes) > 0))
					{
						datResult = datRes;
					}
				}
			}
		}
		catch(Exception e)
		{
			_log = Log.getInstance();
			e.printStackTrace();
			_log.error("Error Capturado: " + e.getMessage());
			_log.error("Error Lanzado: " + CenCmbError.getString(errBundle, "errReadingRegister"));
			throw new BusinessRuleException(CenCmbError.getString(errBundle, "errReadingRegister"),1);
		}
		finally
		{
			rs = null;
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		
		return datResult;
	}
	
	 /*****************************************
	* Operación: getMaxRateDateGrouping
	* Descripción: Devuelve la fecha del último evento relacionado realizado en la unidad de
	* suministro que tenga una fecha superior a todos los demás.*****************/
	public static java.sql.Date getMaxRateDateGrouping(CenRqHeaderData objCenRqHeaderData, long lCodGrouping, long lonIdEnterprise) 
		throws BusinessRuleException, SQLException
    {
		// Ends as the latest non-null date over the grouping's units, or null when no unit has
		// one.
		java.sql.Date datResult = null;
		java.sql.Date datResultAux = null;
        Vector vecArgument1 = new Vector();
        Vector vecQueriesArguments = new Vector();
        GcqsQuerySystem querySystem = null;
        ResultSet lrsDatos = null;
        int iIndex = 0;
        long lNUnidadSumin = 0;

        // The grouping code is the only argument of CENCMB_MET_GET_US_AGRUP_US, whose rows give
        // the units in column N_UNIDAD_SUMIN.
        vecArgument1.add(Long.toString(lCodGrouping));
        vecQueriesArguments.add(vecArgument1);
        querySystem = new GcqsQuerySystem("CENCMB_MET_GET_US_AGRUP_US", vecQueriesArguments, objCenRqHeaderData.getUser().getId(),
                    objCenRqHeaderData.getUser().getName(), objCenRqHeaderData.getProfile().getId(), 
                    objCenRqHeaderData.getLanguage().getLanguageCode(), objCenRqHeaderData.getCountry().getCountryCode());
        querySystem.setConnection(objCenRqHeaderData.getConn());
        try
        {
            querySystem.execute();
            lrsDatos = querySystem.getResultSet("CENCMB_QRY_GET_US_AGRUP_US");
            while(lrsDatos.next())
            {
                lNUnidadSumin = lrsDatos.getLong("N_UNIDAD_SUMIN");
                // The first-row branch and the null branch make the same call: until some unit
                // returns a date, each unit's result replaces datResult. After that, only a later
                // date replaces it. Example: units returning null, d2, d1, where d1 is before d2,
                // give d2.
                if (iIndex == 0)
                {
                    // Each unit goes through getMaxRateDate with intEntity 2, so a unit's value is
                    // already the earliest date among its centrals; this loop takes the latest of
                    // those values.
                    datResult = getMaxRateDate(objCenRqHeaderData.getConn(), lNUnidadSumin, 2, objCenRqHeaderData.getUser().getId(), objCenRqHeaderData.getUser().getName(), 
                    objCenRqHeaderData.getProfile().getId(), objCenRqHeaderData.getLanguage().getLanguageCode(), objCenRqHeaderData.getCountry().getCountryCode(), lonIdEnterprise, objCenRqHeaderData.getErrBundle());
                }
                else
                {
                    if (datResult == null)
                    {
						datResult = getMaxRateDate(objCenRqHeaderData.getConn(), lNUnidadSumin, 2, objCenRqHeaderData.getUser().getId(), objCenRqHeaderData.getUser().getName(), 
						objCenRqHeaderData.getProfile().getId(), objCenRqHeaderData.getLanguage().getLanguageCode(), objCenRqHeaderData.getCountry().getCountryCode(), lonIdEnterprise, objCenRqHeaderData.getErrBundle());						
                    }
                    else
                    {
                        datResultAux = getMaxRateDate(objCenRqHeaderData.getConn(), lNUnidadSumin, 2, objCenRqHeaderData.getUser().getId(), objCenRqHeaderData.getUser().getName(), 
                        objCenRqHeaderData.getProfile().getId(), objCenRqHeaderData.getLanguage().getLanguageCode(), objCenRqHeaderData.getCountry().getCountryCode(), lonIdEnterprise, objCenRqHeaderData.getErrBundle());
                        if (datResultAux != null)
                        {
                            if (datResultAux.after(datResult))
                            {
                                datResult = datResultAux;
                            }
                        } 
                    }
                } 
                iIndex++;
            }
            return datResult;
        }
        catch(GcqsQuerySystemException e)
        {
            // Only GcqsQuerySystemException is caught here. After logging, the method returns
            // whatever datResult held when the failure happened. SQLException and
            // BusinessRuleException from the loop reach the caller.
            e.printStackTrace();
            Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
        }
        finally
        {
            // The result set is closed before the statements. An SQLException from closeStatements
            // is only logged, but one from lrsDatos.close() leaves the method.
            if(lrsDatos != null)
            {
                lrsDatos.close();
            }
            if(querySystem != null)
            {
                try{
                    querySystem.closeStatements();
                    querySystem = null;
                }
                catch(SQLException lSQLExc)
                {
                    Log.getInstance().error("Error: " + lSQLExc.getErrorCode());
                }
            }
        }
        return datResult;
	}
   /**
    * Treats the month as closed as soon as CencmbRatiosConsumo holds at least one row for
    * codCentral, typeRatio and exactly dateClosed, and as open otherwise. Unlike the other
    * overload, it reads no rate date and needs no user context.
    */
   public static boolean isOpenMonth(Connection conn, long codCentral, String typeRatio, Date dateClosed)
        throws SQLException {
            boolean    			        openMonth = true;
            StringBuffer      			strWhere = new StringBuffer(500);
            
            // Single quotes in typeRatio are doubled so the value stays inside the SQL literal. A
            // null typeRatio appends the text null, giving COD_TIPO_RATIO = 'null'. The date
            // string from CenCmbDate.getDateString is parsed by TO_DATE with the YYYY-MM-DD mask.
            strWhere.append("COD_CENTRAL = ")
                    .append(codCentral)
                    .append(" AND COD_TIPO_RATIO = '")
                    .append(typeRatio == null ? null : typeRatio.replace("'", "''"))
                    .append("' AND FEC_RATIO = TO_DATE('")
                    .append(CenCmbDate.getDateString(dateClosed))
                    .append("', 'YYYY-MM-DD') ");
            if (CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) > 0) {
                    openMonth = false;
            }

            return openMonth;
        }
    /***************************************************************************
    * main: método de inicio de la clase.
    * @param arg: argumentos recibidos de línea de comandos
    **************************************************************************/
    public static void main(String[] arg) {
		// Only obtains the logger instance and does nothing else.
		_log = Log.getInstance();
    }

}
