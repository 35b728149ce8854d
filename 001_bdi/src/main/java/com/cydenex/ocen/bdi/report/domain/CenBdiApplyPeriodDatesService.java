package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.bdi.report.servlets.CenBdiApplyPeriodDatesResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiApplyPeriodDatesRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiApplyPeriodDatesResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.ResourceBundle;

/** Title: CenBdiApplyPeriodDatesService Description: Aplica las formulas a los
 * parametros de fecha inicio y fecha final. */
public class CenBdiApplyPeriodDatesService extends CenBdiStandardService
{

    /** Message of the resource bundle when a invalid XML of request was
     * received. */
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";

    /**
     * Business code error when a invalid XML of request was received. That is
     * necessary, dues to the Model use the "BusinessRuleException" as
     * catchable exception.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /** Defines the range of indeces of invalid field on invalid XML error. */
    private static final int _INPUT = 0;

    /**
     * Codigo de clave del parametro que representa la fecha de referencia.
     */
    private static final int COD_CLAVE_FECHA_ACTUAL = 13;

    /** Message of the resource bundle when a database error on select occur. */
    private static final String _ERROR_SELECT = "ErrorOnAction";

    /** Table name used in the database error message. */
    private static final String _TABLE = "CENBDT_FILTER_PERIOD";

    /** toString method. */
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /** Loads the result output XML.
     * 
     * @param pObj The reference object of execution.
     * @return Result The fully loaded output XML object. */
    @Override
    protected Result getResult(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        ICenBdiApplyPeriodDatesResult result = (ICenBdiApplyPeriodDatesResult) pObj
                .getBusinessObject();
        return result;
    } // getResult

    /** Entry point of service.
     * 
     * @param pObj The reference execution object that included various values
     *            that will be used to get the result.
     * @throws CenBusinessRuleException is launched when any error will happen
     *             during the process. */
    protected void executeBusiness(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        executeBusinessImpl( pObj );
    } // executeBusiness

    /** Contains logic complete service.
     * 
     * @param pObj The reference execution object that included all received
     *            references, return objects and XML.
     * @throws CenBusinessRuleException is launched when any error will happen
     *             during the process. */
    private static void executeBusinessImpl(ExecuteObject pObj)
            throws CenBusinessRuleException
    {
        // Inicialización de variables.
        ICenBdiApplyPeriodDatesRequest request = (ICenBdiApplyPeriodDatesRequest) pObj
                .getRequest();
        ICenBdiApplyPeriodDatesResult result = null;
        ICenBdiApplyPeriodDatesResult.Global globaResult = new ICenBdiApplyPeriodDatesResult.Global();
        try
        {
            // Incialización de variables
            Date initialDate = new Date( request.getGlobal().getInitialDate()
                    .getTime() );
            Date finalDate = new Date( request.getGlobal().getFinalDate()
                    .getTime() );
            Timestamp tsDate = null;
            CenbdtFilterPeriod fp = null;
            // The filter period supplies two formula ids: one for the start date and one for the
            // end date.
            fp = CenbdtFilterPeriod.read( pObj.getConnection(), request
                    .getGlobal().getIdFilterPeriod() );
            // Each date passes through Timestamp because the formula helper works with timestamps;
            // the millisecond value carries over unchanged both ways.
            tsDate = new Timestamp( initialDate.getTime() );
            tsDate = obtainDateInFormula( fp.getCodForDateIni(), tsDate, pObj
                    .getConnection(), pObj.getBundle() );
            initialDate = new Date( tsDate.getTime() );
            tsDate = new Timestamp( finalDate.getTime() );
            // The end formula gets the requested final date, not the adjusted initial date, so the
            // two results do not depend on each other.
            tsDate = obtainDateInFormula( fp.getCodForDateEnd(), tsDate, pObj
                    .getConnection(), pObj.getBundle() );
            finalDate = new Date( tsDate.getTime() );
            // Cargando Valores Resultantes
            result = new CenBdiApplyPeriodDatesResultDOMImpl();
            globaResult.setInitialDate( initialDate );
            globaResult.setFinalDate( finalDate );
            result.setGlobal( globaResult );
            pObj.setBusinessObject( result );
            // Commit is reached only after both formulas are resolved; a CenBusinessRuleException
            // from either call leaves the method before this point.
            pObj.commit();
        } // try
        catch (InvalidRequest e)
        {
            // Request errors report field index _INPUT (0) in the formatted message; all three
            // mappings here use business code -100.
            String key = _ERROR_XML;
            String message = String_helper.format( pObj.getBundleValue( key ),
                    new Integer( _INPUT ) );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch
        catch (InvalidResult e)
        {
            String key = _ERROR_XML;
            String message = pObj.getBundleValue( key );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch
        catch (SQLException e)
        {
            String key = _ERROR_SELECT;
            // SQL errors caught here come from reading the filter period, since the formula helper
            // maps its own; so the message names that table.
            String message = pObj.getBundleValue( key ) + ": " + _TABLE;
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch (SQLException e)
    } // executeBusinessImpl

    /** Aplica la formula Al valor de la fecha de Referencia
     * 
     * @param loIdFormulaDate id. Formula de la fecha a obtener
     * @param tsFecHorRef Fecha de referencia para efectuar el calculo.
     * @param conn Conexion a base de datos.
     * @param bundle Bundle de Mensajes.
     * @throws CenBusinessRuleException Generada cuando se presentan
     *             inconvenientes en el proceso.
     * @return tsFecHorResult Fecha Resultante aplicada la formula. */
    public static Timestamp obtainDateInFormula(long loIdFormulaDate,
            Timestamp tsFecHorRef, Connection conn, ResourceBundle bundle)
            throws CenBusinessRuleException
    {
        // Returns the reference date unchanged in four cases: the formula id has no row, the
        // formula text lacks the reference-date parameter, the query gives no row, or it gives a
        // null value. Lookup and query failures, and a result that does not parse, become
        // CenBusinessRuleException with code -100.
        CenbdtFor pCenbdtFor = null;
        Timestamp tsFecHorResult = tsFecHorRef;
        try
        {
            pCenbdtFor = CenbdtFor.read( conn, loIdFormulaDate );
            if ( pCenbdtFor != null )
            {
                String strFormExp = pCenbdtFor.getDesIdiSql();
                // The parameter name is looked up under key 13 for the bundle's language and
                // country, so the formula text must use the name of that locale or it is not
                // evaluated.
                String strParamName = CenBdiRefCodParamHelper
                        .getRefCodeParam( conn, COD_CLAVE_FECHA_ACTUAL,
                                bundle.getLocale().getLanguage(), bundle
                                        .getLocale().getCountry() );
                // Only the first occurrence is replaced; any later occurrence stays in the SQL
                // text as written.
                int iIndex = strFormExp.indexOf( strParamName );
                if ( iIndex >= 0 )
                {
                    StringBuffer sTemp = new StringBuffer( strFormExp );
                    // Sustituye el parametro por la fecha de referencia
                    sTemp.replace( iIndex, iIndex + strParamName.length(),
                            "TO_DATE('"
                                    + SQLLanguageHelper
                                            .simpleDateToFullString( tsFecHorRef )
                                    + "','yyyy-MM-dd HH24:mi:ss')" );
                    // DUAL is a one-row table, so the query yields a single value computed from
                    // the literal date.
                    strFormExp = new StringBuffer( "SELECT " )
                            .append( sTemp.toString() ).append(
                                    " FROM DUAL" ).toString();
                    List lResult = DynamicQueryObject.executeTempSentence(
                            conn, strFormExp, false );
                    if ( !lResult.isEmpty() )
                    {
                        String strTemp = null;
                        RegOutBD temp = null;
                        // Only the first row's value is used.
                        temp = (RegOutBD) lResult.get( 0 );
                        if ( temp != null )
                        {
                            strTemp = temp.getString();
                            if ( strTemp != null )
                            {
                                // The database value must come back as text in this pattern.
                                // DateFormat.parse stops after the seconds, so trailing text such
                                // as fractions is ignored; text that does not match from the start
                                // throws ParseException.
                                SimpleDateFormat fmtTimestampFormat = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss" );
                                tsFecHorResult = new Timestamp( fmtTimestampFormat
                                        .parse( strTemp ).getTime() );
                            }
                        }
                    }
                }
            }
        } // try
        catch (SQLException e)
        {
            String key = _ERROR_SELECT;
            String message = new StringBuffer( bundle.getString( key ) )
                    .append( ": " ).append( _TABLE ).toString();
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch (SQLException e)
        catch (ParseException e)
        {
            String key = "ErrorDateFormat";
            String message = bundle.getString( key );
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch (ParseException e)
        catch (BusinessRuleException e)
        {
            // Failures raised by the parameter lookup or the query helper get the same message as
            // SQL errors.
            String key = _ERROR_SELECT;
            String message = new StringBuffer( bundle.getString( key ) )
                    .append( ": " ).append( _TABLE ).toString();
            throw Exception_helper.convertToCenBusinessRuleException( e,
                    _ERROR_BUSSINES_CODE, key, message );
        } // catch (BusinessRuleException e)
        return tsFecHorResult;
    } // obtainDateInFormula
} // Final CenBdiApplyPeriodDatesService
