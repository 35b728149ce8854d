/*
 * Converts an amount between the euro and dollar codes held as global constants, using rate
 * entries from a caller-supplied map whose keys join the two currency codes with a fixed or
 * variable rate type. getInstance stores the connection, map, bundle, locale parts and ratio date,
 * then fills a twelve-entry list with one variable rate per month of the ratio date's year. Each
 * monthly rate comes from a database query over that month's first and last day. getDolarValue
 * then uses either a fixed rate from the map entry or the stored rate for the month, multiplying
 * for one key order and dividing for the other.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Converts amounts between the euro and dollar currency codes using the rates in the changes map.
 * The twelve monthly variable rates are computed when an instance is built.
 */
public class CenCmbGpCurrencyConversion {
    
    /**
     * Private so that instances come only from getInstance, which fills the monthly rates before
     * handing the object out.
     */
    private CenCmbGpCurrencyConversion() {
    }

    /**
     * Each call builds an instance from its arguments, so every calculation converts with its own
     * connection, rates and ratio date.
     */
    public static CenCmbGpCurrencyConversion getInstance(Connection conn,
                                                         Map hmChanges,
                                                         ResourceBundle errorBundle,
                                                         String language,
                                                         String country,
                                                         java.sql.Date fecRatio) 
        throws BusinessRuleException, GcqsQuerySystemException, SQLException {
        
        // Intializes the instance.
        CenCmbGpCurrencyConversion instance = new CenCmbGpCurrencyConversion();
        
        instance._conn = conn;
        instance._hmChanges = hmChanges;
        instance._strLanguage = language;
        instance._strCountry = country;
        instance._errorBundle = errorBundle;
        instance._fecRatio = fecRatio;
        
        // Runs after the fields are assigned because calculateVariable reads the connection, map,
        // bundle and ratio date from them.
        instance.calculateVariable();
        
        return instance;
    }
    
    /**
     * Checks the euro-to-dollar keys first and multiplies, then the dollar-to-euro keys and
     * divides, so with a rate of 1.1 a value of 100 becomes 110 or about 90.9. Within each order a
     * fixed-rate entry wins over the variable one. The variable path reads the month's entry from
     * _lstCalVariables, so month must be in 0..11. The four constants are reread through the
     * connection on each call.
     */
    public double getDolarValue(double value, int month) throws BusinessRuleException, 
                                                                SQLException {
        
        double dResult = 0d;
        String iDolar = "";
        String iEuro = "";
        String strFixed = "";
        String strVariable = "";
        StringBuffer strKey = null;
        StringBuffer strKey2 = null;
        StringBuffer strKey3 = null;
        StringBuffer strKey4 = null;
        List lstChangeType = null;
        
        // Initialize strings.
        strKey = new StringBuffer(5);
        strKey2 = new StringBuffer(5);
        strKey3 = new StringBuffer(5);
        strKey4 = new StringBuffer(5);

        // Get the currency values
        iDolar = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_currency_dolar", _errorBundle);
        iEuro = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_currency_euro", _errorBundle);
        strFixed = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_cambio_fijo", _errorBundle);
        strVariable = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_cambio_variable", _errorBundle);
        
        // Compose the keys.
        strKey.append(iEuro).append(iDolar).append(strFixed);
        // Each key is the three constant strings joined with no separator, which is how entries
        // are looked up in _hmChanges.
        strKey2.append(iEuro).append(iDolar).append(strVariable);
        strKey3.append(iDolar).append(iEuro).append(strFixed);
        strKey4.append(iDolar).append(iEuro).append(strVariable);
        
        if (_hmChanges.containsKey(strKey.toString()) || _hmChanges.containsKey(strKey2.toString())) {
        
            // The fixed entry is fetched even when only the variable key matched, so a null here
            // means only the variable key is present.
            lstChangeType = (List) _hmChanges.get(strKey.toString());
            if (lstChangeType == null) {
                dResult = value * ((Double) _lstCalVariables.get(month)).doubleValue();
            } else {
                // Index 3 of a change entry must hold the rate as a Double, or the cast fails at
                // runtime.
                dResult = value * ((Double) lstChangeType.get(3)).doubleValue();
            }
            
        } else if (_hmChanges.containsKey(strKey3.toString()) || _hmChanges.containsKey(strKey4.toString())) {
 
            lstChangeType = (List) _hmChanges.get(strKey3.toString());
            if (lstChangeType == null) {
                dResult = value / ((Double) _lstCalVariables.get(month)).doubleValue();
            } else {
                dResult = value / ((Double) lstChangeType.get(3)).doubleValue();
            }
        }
        
        // Stays 0 when neither key order is configured, so callers cannot tell a missing rate from
        // a zero amount.
        return dResult;
    }
    
    /**
     * Resets _lstCalVariables to twelve zero entries. Only when a variable-rate entry exists for
     * either currency order does it read that entry's formula id from index 4 and query the
     * average rate for each month of _fecRatio's year. Without such an entry every month stays 0.
     */
    private void calculateVariable() throws SQLException, 
                                            BusinessRuleException, 
                                            GcqsQuerySystemException {
        
        String iDolar = "";
        String iEuro = "";
        String strVariable = "";
        StringBuffer strKey = null;
        StringBuffer strKey2 = null;
        List lstChangeType = null;
        Calendar budgetDate = null;
        Calendar initDate = null;
        Calendar endDate = null;
        long lIdFormula = -1;
        
        _log.trace("INIT CenCmbGpCalculateRealValues.calculateVariable");
        
        // Initialize calendar
        initDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        budgetDate = Calendar.getInstance();
        budgetDate.setTime(_fecRatio);
        
        // Initialize strings.
        strKey = new StringBuffer(5);
        strKey2 = new StringBuffer(5);
        
        // Initialize the vector.
        _lstCalVariables = new Vector();
        // Pre-filling with zeros lets the loop below replace entries by month index.
        for (int i=0; i<12; i++) {
            _lstCalVariables.add(new Double(0d));
        }
        
        // Get the currency values
        iDolar = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_currency_dolar", _errorBundle);
        iEuro = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_currency_euro", _errorBundle);
        strVariable = CenCmbShared.getGlobalCteString(_conn, "CMB_GP_tipo_cambio_variable", _errorBundle);

        // Compose the key.
        strKey.append(iEuro).append(iDolar).append(strVariable);
        strKey2.append(iDolar).append(iEuro).append(strVariable);
        
        // Get the formula's identifier.
        if (_hmChanges.containsKey(strKey.toString())) {
            // Euro-to-dollar takes precedence, and the dollar-to-euro entry is used only when the
            // first key is absent.
            lstChangeType = (List) _hmChanges.get(strKey.toString());
        } else if (_hmChanges.containsKey(strKey2.toString())) {
            lstChangeType = (List) _hmChanges.get(strKey2.toString());
        } else 
            lstChangeType = null;
        
        if (_hmChanges.containsKey(strKey.toString()) || _hmChanges.containsKey(strKey2.toString())) {
            // The formula id is stored as a String at index 4 and parsed here, so a non-numeric
            // value throws NumberFormatException.
            lIdFormula = Long.parseLong((String)lstChangeType.get(4));

            // Foreach monthe the value is calculated.
            for (int month=0; month < 12; month++) {

                // Establishes the initial date. 
                initDate.set(budgetDate.get(Calendar.YEAR), month, 1);
                
                // Establishes the end date. For the last month, the end date is december 31th.
                if (month==11) {
                    // December is set straight to the 31st, while the other months take the day
                    // before the next month's first day.
                    endDate.set(budgetDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);
                } else {
                    endDate.set(budgetDate.get(Calendar.YEAR), month+1, 1);
                    // Stepping back one day from the next month's first day gives the month's last
                    // day without a table of month lengths, e.g. month 1 (February) lands on the
                    // 28th or 29th depending on the year.
                    endDate.add(Calendar.DATE, -1);
                }
                
                _lstCalVariables.set(month, 
                                     new Double(
                                                callQueriesForObtainVariable(new java.sql.Date(initDate.getTime().getTime()),
                                                                             new java.sql.Date(endDate.getTime().getTime()),
                                                                             lIdFormula)
                                                )
                                    );
            }            
        }
        
        _log.trace("END CenCmbGpCalculateRealValues.calculateVariable");
    }
    
    /**
     * Runs the named query CENCMB_MET_GP_GET_TCAMBIO_VAR with the formula id and the two dates as
     * text and returns the PRECIO_MEDIO column. When several rows come back the last one wins, and
     * with no rows the result is 0. Failures are logged and rethrown.
     */
    private double callQueriesForObtainVariable(java.sql.Date initDate,
                                                java.sql.Date endDate,
                                                long idFormula) throws SQLException, 
                                                                       GcqsQuerySystemException { 

        double dResult = 0d;
        List results = new Vector(1);
        GcqsQuerySystem querySystem = null;
        List vArguments = new Vector();
        List vArgQuery1 = new Vector();
        String strMethodName = "";
        ResultSet rs = null;
        
        _log.trace("INIT CenCmbGpCalculateRealValues.callQueriesForObtainVariable");
        
        try {
        
            // Prepare query's arguments - Get the formula for the input parameters.
            vArgQuery1.add(Long.toString(idFormula));
            // java.sql.Date.toString gives the yyyy-mm-dd form, so the dates reach the query as
            // ISO text.
            vArgQuery1.add(initDate.toString());
            vArgQuery1.add(endDate.toString());
            // The argument list is nested, with one inner list per query; here there is a single
            // query.
            vArguments.add(vArgQuery1);

            strMethodName = "CENCMB_MET_GP_GET_TCAMBIO_VAR";

            querySystem = new GcqsQuerySystem(strMethodName, (Vector)vArguments, 0, null, 0, 
                                              _strLanguage, _strCountry);
            querySystem.setConnection(_conn);
            querySystem.execute();

            results = querySystem.getResults();                        
            // The first result holds the result set at position 1 of its inner list.
            List aux = (List)results.get(0);
            rs = (ResultSet)aux.get(1);
            while (rs.next()) 
                dResult = rs.getDouble("PRECIO_MEDIO");
                            
        } catch (GcqsQuerySystemException e) {
            _log.error(e.getMessage());
            throw e;
        } catch (SQLException e) {
            _log.error(e.getMessage());
            throw e;
        } finally {
            // Closes the query's statements before the result set. A failure while closing is
            // logged and rethrown, and it replaces any exception already in flight.
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                    querySystem = null;
                }
                
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                _log.error(e.getMessage());
                throw e;
            }
        }
        
        _log.trace("END CenCmbGpCalculateRealValues.callQueriesForObtainVariable");
                                                    
        return dResult;
    }
    
    
    /**
     * The inputs belong to the instance, so each calculation keeps its own connection, map and
     * ratio date.
     */
    private static Log _log  = Log.getInstance();
    /**
     * Twelve Double rates indexed by month 0..11, rebuilt by calculateVariable and read by
     * getDolarValue.
     */
    private List _lstCalVariables = null;
    private Connection _conn = null;
    /**
     * Maps the joined currency-and-type keys to List entries that hold the rate at index 3 and the
     * formula id at index 4.
     */
    private Map _hmChanges = null;
    private ResourceBundle _errorBundle = null;
    private String _strLanguage = null;
    private String _strCountry = null;
    /**
     * Only its year is used, to choose the twelve months whose rates are queried.
     */
    private java.sql.Date _fecRatio = null;

}
