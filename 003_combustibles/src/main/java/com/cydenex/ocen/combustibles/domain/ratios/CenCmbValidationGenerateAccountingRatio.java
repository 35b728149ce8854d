/*
 * Checks whether a fuel consumption accounting ratio can be generated for one central and cut-off
 * date, and returns the list of blocking conditions without generating anything. executeBusiness
 * opens a connection with autocommit off and resolves the user's company data. It then runs six
 * independent database checks in a fixed order, and each failed check appends a pair of numeric
 * code and central description to a shared list. generateResult turns that list into the result
 * object stored on the ExecuteObject, which getResult later hands back. The checks only count or
 * read rows, and the finally block rolls the connection back and returns it to the pool.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCantidadCentral;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCcProduccion;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.IGenerateAccountingRatioRequest;
import com.cydenex.ocen.combustibles.servlets.ratios.IValidateAccountingRatioResult;
import com.cydenex.ocen.combustibles.servlets.ratios.ValidateAccountingRatioResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;
import isf.util.timer.WorkManagerError;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The two protected hooks from CenCmbStandardService split the work: executeBusiness computes and
 * stores the validation result, and getResult reads it back.
 */
public class CenCmbValidationGenerateAccountingRatio extends CenCmbStandardService
{

    
    /**
     * Reads back the value executeBusiness saved through setBusinessObject; that call is reached
     * only when every check completed without an exception.
     */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException 
    {       
        Result rs = (Result) executeObject.getBusinessObject();
        return rs;
    }
    
  
    protected  void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException 
    {       
        // Runs the whole validation on one pooled connection. Every exception is caught and
        // printed rather than rethrown, so this method always returns normally.
        Request rq = null;
        ValidateAccountingRatioResultDOMImpl rs = null;
        Log log = Log.getInstance();        
        Connection conn = null;
        Pool dbPool = null;

        log.trace("START method CenCmbValidationGenerateAccountingRatio");
        rq = executeObject.getRequest();

        //Variables
        long codCentral = 0, userId = 0;
        // Each entry is a two-element list: a Long error code at index 0 and a String central
        // description at index 1, the shape generateResult casts back to.
        List listErrors = new ArrayList();
        List error = new ArrayList();

        try
        {
            Language language = rq.getLanguage(); 
    
            Country country = rq.getCountry();
          
            // The locale built from the request's language and country selects the message bundle,
            // which is passed to CenCmbShared.getGlobalCteLong whenever a global constant is read.
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode()));
            
            dbPool = Pool.getInstance();                    
            conn = dbPool.getConnection("dbcencom","CenCmbGenerateAccountingRatioEon.class");
            // With autocommit off, all counts and searches run in one transaction, which the
            // finally block ends with a rollback since nothing here writes.
            conn.setAutoCommit(false);

            IGenerateAccountingRatioRequest generateRatioRequest = (IGenerateAccountingRatioRequest) rq;
            // Validation runs before any request field is read; if it throws, none of the checks
            // run and no result is stored.
            generateRatioRequest.validateMandatoryFields();
            codCentral = generateRatioRequest.getCodCentral();
            
            // Date corte
            java.sql.Date fechaCorte = new java.sql.Date(generateRatioRequest.getFecha().getTime());
            // fechaCorte keeps its full value for the comparison in validationDateCorte.
            // dateRatio, derived from it by CenCmbDate.firstDay, is the month key that every query
            // matches against FEC_CONTABLE, FEC_RATIO or FEC_PRODUCCION_PREVISTA.
            java.sql.Date dateRatio = CenCmbDate.firstDay(fechaCorte);
            
            // Usuario
            userId = generateRatioRequest.getUser().getId();
            // The company code comes from the user's data for the CMB module and must parse as a
            // long. A non-numeric value throws NumberFormatException, which the
            // IllegalArgumentException handler catches.
            CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
            String companyId = objBdi.getCodEmpresa();

            // BDI info
            CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(Long.parseLong(companyId));

            rs = new ValidateAccountingRatioResultDOMImpl();		
            //////////////////////////////////////////////////////////////////
            // 0     Caso sin errores.
            // 1     La fecha de corte introducida no es la correcta.
            // 2     Hay incidencias en precios unitarios de combustible. (La central X no ha realizado el cierre mensual)
            // 3     Hay incidencias en calidad de combustible.
            // 4     Hay incidencias en consumos de combustible
            // 5     Hay incidencias en compras de combustible
            // 6     Ya existe un ratio de consumo para la fecha de corte introducida.
            //////////////////////////////////////////////////////////////////
            error = new ArrayList(2);
            // Code 0 is added unconditionally, so the returned list always begins with it, and
            // failed checks follow in the order 6, 1, 2, 3, 4, 5. For example, a month that
            // already has a ratio and no purchases yields codes 0, 6, 5.
            error.add(new Long(0));
            error.add("");
            listErrors.add(error);

            StringBuffer strWhere = new StringBuffer();
            
            // Matches consumption-type ratios (COD_TIPO_RATIO 'CON') of this central in the ratio
            // month. It is the same filter monthClosedCentral uses, so code 6 means this central
            // has already closed the month. The string from getDateString is read with the mask
            // YYYY/MM/DD, so the two formats must agree.
            strWhere.append("COD_CENTRAL = ");
            strWhere.append(codCentral);
            strWhere.append(" AND ");
            strWhere.append("COD_TIPO_RATIO = ");
            strWhere.append("'");
            strWhere.append("CON");
            strWhere.append("'");
            strWhere.append(" AND ");
            strWhere.append("FEC_RATIO = ");
            strWhere.append("TO_DATE('");
            strWhere.append(CenCmbDate.getDateString(dateRatio));
            strWhere.append("', 'YYYY/MM/DD') ");
            //Comprobación para determinar si existe o no un Ratio de consumo.
            if (CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) > 0)
            {
                error = new ArrayList(2);
                error.add(new Long(6));
                error.add("");
                listErrors.add(error);
            }

            //Comprobación para determinar si el mes introducido tiene algun tipo de incidencia de precios
            //en el caso de que sea asi se muestra un mensaje.
            if (!validationDateCorte(conn, dateRatio, fechaCorte, codCentral, errorBundle))
            {
                error = new ArrayList(2);
                error.add(new Long(1));
                error.add("");
                listErrors.add(error);
            }

            //Mirar la fecha introducida y comprobar que es correcta esta. Determinar si hay algun problema con algún marco
            //de entrega. 
            long centralDebeCerrarse = validationExecutionOrder(conn, dateRatio, codCentral, cmbBdiElements);
            // The description is used only when a central was returned; a result of 0 means every
            // related central has closed the month.
            CenCmbCentrals cmbCentral = cmbBdiElements.getCentral(centralDebeCerrarse);
            if (centralDebeCerrarse > 0)
            {
                error = new ArrayList(2);
                error.add(new Long(2));
                // Code 2 is the only error that carries text: the description of the central that
                // still has to close its month.
                error.add(cmbCentral.getSDescripcion());
                listErrors.add(error);
            }

            //Validaciones de la tabla CENCMB_CC_CALIDAD
            if (!validationQuality(conn, dateRatio, codCentral, errorBundle, cmbBdiElements))
            {
                error = new ArrayList(2);
                error.add(new Long(3));
                error.add("");
                listErrors.add(error);
            }

            //Validaciones de la tabla CENCMB_CC_PRODUCCION
            if (!validationConsumes(conn, dateRatio, codCentral))
            {
                error = new ArrayList(2);
                error.add(new Long(4));
                error.add("");
                listErrors.add(error);
            }

            //Validaciones de la tabla CENCMB_CC_CANTIDAD_CENTRAL
            if (!validationPurchases(conn, dateRatio, codCentral))
            {
                error = new ArrayList(2);
                error.add(new Long(5));
                error.add("");
                listErrors.add(error);
            }
            
            // generateResult fills this same rs instance, which then becomes the stored business
            // object.
            rs = generateResult(rs, listErrors);
            executeObject.setBusinessObject(rs);
        }
        catch (WorkManagerError e) 
        {
            e.printStackTrace();
        }
        catch (BusinessRuleException e) 
        {
            e.printStackTrace();
        }
        catch (SQLException e) 
        {
            e.printStackTrace();
        }
        catch (IllegalArgumentException e) 
        {
            e.printStackTrace();
        }     
        catch (InvalidRequest e) 
        {
            e.printStackTrace();
        }
        catch (MissingMandatoryFieldException e) 
        {
            e.printStackTrace();
        }
        catch (InvalidValueFormatException e) 
        {
            e.printStackTrace();
        }
        catch (Exception e) 
        {
            // The catch-all also catches runtime failures such as a ClassCastException from the
            // request cast; like the handlers above, it prints the stack trace and lets the method
            // continue to the finally block.
            e.printStackTrace();
        } 
        finally
        {
            try 
            {
                // The rollback ends the open read transaction so the connection goes back to the
                // pool with nothing pending; a failure here is printed and does not stop the
                // release below.
                conn.rollback();
            }
            catch (Exception e) 
            {
                e.printStackTrace();
            }
       
            // The connection is released whether or not an exception occurred, and conn is cleared
            // so the variable no longer refers to the pooled connection.
            dbPool.freeConnection("dbcencom","CenCmbValidationGenerateAccountingRatio.class",conn);
            conn = null;
        }

        log.trace("END method CenCmbValidationGenerateAccountingRatio");
    }

    
    /**
     * Converts each [code, description] pair into an Error entry in list order, sets the whole
     * list on rs and returns that same instance. For example, pairs (0, ""), (6, ""), (2, "X")
     * give three Error entries with those codes and descriptions in that order. An entry of any
     * other shape throws ClassCastException.
     */
    protected ValidateAccountingRatioResultDOMImpl generateResult(ValidateAccountingRatioResultDOMImpl rs,
            						List listErrors) 
            						throws Exception 
    {        
        List listConcepts;
        IValidateAccountingRatioResult.ErroresList errorList 
        			= new IValidateAccountingRatioResult.ErroresList();
        IValidateAccountingRatioResult.ErroresList.Error errorError;
        int i=0;
        for(i=0; i<listErrors.size(); i++)
        {
            listConcepts = (List)listErrors.get(i);
            errorError = new IValidateAccountingRatioResult.ErroresList.Error();
            errorError.setTipoError((Long)listConcepts.get(0));
            errorError.setDesCentral((String)listConcepts.get(1));
            errorList.addError(errorError);
            listConcepts = null;
        }

        rs.setErroresList(errorList);
        return rs;
    }

    
    //Comprobación para determinar si el mes introducido tiene algun tipo de incidencia de precios
    //en el caso de que sea asi se muestra un mensaje.
    protected boolean validationDateCorte(Connection conn, Date dateRatio, 
            						Date dateCorte, long codCentral,
            						ResourceBundle errorBundle) 
            						throws BusinessRuleException, SQLException
    {
        // Stays true when no price record is found. It turns false at the first record whose
        // stored cut-off date differs from the requested one, and the loop stops there.
        boolean canGenerate = true;
        CencmbCcPreciosUnitarios cmbPrecios = null;
        
        // Combustible Importado
        long fuelImportado = CenCmbShared.getGlobalCteLong(conn,
                "CMB_SUBTYPE_COAL_IMPORT",
                errorBundle);

        // Takes every price record of the accounting month that belongs to this central or has the
        // imported-coal subtype, so imported-coal prices recorded under other centrals must carry
        // the same cut-off date too.
        StringBuffer sbWhere = new StringBuffer(1000);
        sbWhere.append("FEC_CONTABLE = ");
        sbWhere.append("TO_DATE('");
        sbWhere.append(CenCmbDate.getDateString(dateRatio));
        sbWhere.append("', 'YYYY/MM/DD')");
        sbWhere.append(" AND (");
        sbWhere.append("COD_CENTRAL = ");
        sbWhere.append(codCentral);
        sbWhere.append(" OR ");
        sbWhere.append("COD_SUBTIPO_COMBUSTIBLE = ");
        sbWhere.append(fuelImportado);
        sbWhere.append(")");

        List listPrecios = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), "");
        for (int i = 0; i < listPrecios.size(); i++)
        {
            cmbPrecios = (CencmbCcPreciosUnitarios) listPrecios.get(i);
            // A compareDate result of 0 counts as the same date; any other result fails the check.
            if (CenCmbDate.compareDate(cmbPrecios.getFechaCorte(), dateCorte) != 0)
            {
                canGenerate = false;
                break;
            }
        }

        return canGenerate;
    }

    
    //Validaciones de las tablas CENCMB_CC_CANTIDAD_CENTRAL
    protected boolean validationPurchases(Connection conn, Date dateRatio, long codCentral) throws SQLException
    {
        // Purchases pass only when at least one CENCMB_CC_CANTIDAD_CENTRAL row links to a price
        // record of this central and month. If there are none, including when the month has no
        // price records at all, the result is false.
        boolean canGenerate = true;
        StringBuffer sbWhere = new StringBuffer(1000);

        sbWhere.append("N_CC_PRECIOS_UNITARIOS IN ");
        sbWhere.append("(SELECT ");
        sbWhere.append("N_CC_PRECIOS_UNITARIOS ");
        sbWhere.append("FROM CENCMB_CC_PRECIOS_UNITARIOS WHERE ");
        sbWhere.append("FEC_CONTABLE = ");
        sbWhere.append("TO_DATE('");
        sbWhere.append(CenCmbDate.getDateString(dateRatio));
        sbWhere.append("', 'YYYY/MM/DD')");
        sbWhere.append(" AND ");
        sbWhere.append("COD_CENTRAL = ");
        sbWhere.append(codCentral);
        sbWhere.append(")");

        if (CencmbCcCantidadCentral.countByCriteria(conn, sbWhere.toString()) <= 0)
        {
            canGenerate = false;
        }
        return canGenerate;
    }

    
    //Validaciones de la tabla CENCMB_CC_CALIDAD
    protected boolean validationQuality(Connection conn, Date dateRatio,
            							long codCentral, ResourceBundle errorBundle, 
            							CenCmbBdiElements cmbBdiElements) 
            							throws SQLException, 
            							BusinessRuleException
    {
        // Quality passes unless the month has qualifying price records with no linked
        // CENCMB_CC_CALIDAD row; when there are no qualifying price records at all, the check
        // passes.
        boolean canGenerate = true;
        StringBuffer sbWhere = null;

        // Combustible Autoctono
        long fuelAutoctono = CenCmbShared.getGlobalCteLong(conn,
                "CMB_carbon_autoctono",
                errorBundle);
        
        // Combustible Importado
        long fuelImportado = CenCmbShared.getGlobalCteLong(conn,
                "CMB_SUBTYPE_COAL_IMPORT",
                errorBundle);
        
        // Thermal centrals (per isCentralsThermic) accept both the autochthonous and the imported
        // coal subtypes, while other centrals accept only the autochthonous one. A row counts only
        // when CANTIDAD plus CANTIDAD_ESTIMADA is positive; in SQL a NULL in either column makes
        // the sum NULL and excludes the row.
        sbWhere = new StringBuffer(1000);
        if (CenCmbCommonProcessRatiosContables.isCentralsThermic(conn, cmbBdiElements, codCentral))
        {
            sbWhere.append("FEC_CONTABLE = ");
            sbWhere.append("TO_DATE('");
            sbWhere.append(CenCmbDate.getDateString(dateRatio));
            sbWhere.append("', 'YYYY/MM/DD')");
            sbWhere.append(" AND ");
            sbWhere.append("COD_CENTRAL = ");
            sbWhere.append(codCentral);
            sbWhere.append(" AND ");
            sbWhere.append("(CANTIDAD + CANTIDAD_ESTIMADA)");
            sbWhere.append(" > 0");
            sbWhere.append(" AND ");
            sbWhere.append("(COD_SUBTIPO_COMBUSTIBLE = ");
            sbWhere.append(fuelAutoctono);
            sbWhere.append(" OR ");
            sbWhere.append("COD_SUBTIPO_COMBUSTIBLE = ");
            sbWhere.append(fuelImportado);
            sbWhere.append(")");
        }
        else
        {
            sbWhere.append("FEC_CONTABLE = ");
            sbWhere.append("TO_DATE('");
            sbWhere.append(CenCmbDate.getDateString(dateRatio));
            sbWhere.append("', 'YYYY/MM/DD')");
            sbWhere.append(" AND ");
            sbWhere.append("COD_CENTRAL = ");
            sbWhere.append(codCentral);
            sbWhere.append(" AND ");
            sbWhere.append("(CANTIDAD + CANTIDAD_ESTIMADA)");
            sbWhere.append(" > 0");
            sbWhere.append(" AND ");
            sbWhere.append("(COD_SUBTIPO_COMBUSTIBLE = ");
            sbWhere.append(fuelAutoctono);
            sbWhere.append(")");
        }

        if (CencmbCcPreciosUnitarios.countByCriteria(conn, sbWhere.toString()) > 0)
        {
            // The filter text just counted is reused as the WHERE of a subquery, so the quality
            // rows counted are exactly those linked by N_CC_PRECIOS_UNITARIOS to the price records
            // found above.
            sbWhere = new StringBuffer("N_CC_PRECIOS_UNITARIOS"
                                        + " IN (SELECT "
                                        + "N_CC_PRECIOS_UNITARIOS"
                                        + " "
                                        + "FROM CENCMB_CC_PRECIOS_UNITARIOS"
                                        + " WHERE "
                                        + sbWhere + ")");

            if (CencmbCcCalidad.countByCriteria(conn, sbWhere.toString()) <= 0)
            {
                canGenerate = false;
            }
        }
        return canGenerate;
    }

    
    //Validaciones de la tabla CENCMB_CC_PRODUCCION
    protected boolean validationConsumes(Connection conn, Date dateRatio, long codCentral) throws SQLException
    {
        // Starts false: consumption passes only when this central has a production row dated at
        // the ratio month with a positive planned value.
        boolean canGenerate = false;
        StringBuffer sbWhere = new StringBuffer(1000);     

        sbWhere.append("COD_CENTRAL = ");
        sbWhere.append(codCentral);
        sbWhere.append(" AND ");
        sbWhere.append("FEC_PRODUCCION_PREVISTA = ");
        sbWhere.append("TO_DATE('");
        sbWhere.append(CenCmbDate.getDateString(dateRatio));
        sbWhere.append("', 'YYYY/MM/DD')");
        sbWhere.append(" AND ");
        sbWhere.append("VALOR_PRODUCCION_PREVISTA IS NOT NULL");
        sbWhere.append(" AND ");
        sbWhere.append("VALOR_PRODUCCION_PREVISTA > 0");
        sbWhere.append(" ");

        if (CencmbCcProduccion.countByCriteria(conn, sbWhere.toString()) > 0)
        {
            canGenerate = true;
        }

        return canGenerate;
    }

    
    //Mirar la fecha introducida y comprobar que es correcta esta. Determinar si hay algun problema con algún marco
    //de entrega. 
    protected long validationExecutionOrder(Connection conn, Date dateRatio, 
            							long codCentral, CenCmbBdiElements bdiElements) 
            							throws SQLException 
    {
        // Returns the code of the first central found whose month is not closed, or 0 when there
        // is none; executeBusiness reports a positive return as code 2.
        long centralDebeCerrarse = 0;
        String strWhere = "";
        long centralExp = 0;
        CencmbUnidadSumin cmbUnidadSumin = null;
        List listMarcos = new ArrayList();
        CencmbMarcosEntrega cmbMarco = null;
        StringBuffer sbMarcos = new StringBuffer(500);
        StringBuffer sbWhere = new StringBuffer(1000);
                
        // Selects supply units of type 'EA' that appear in this central's price records for the
        // month with a positive total quantity.
        sbWhere.append("COD_TIPO_UD_SUMIN = ");
        sbWhere.append("'");
        sbWhere.append("EA");
        sbWhere.append("'");
        sbWhere.append(" AND ");
        sbWhere.append("N_UNIDAD_SUMIN IN ");
        sbWhere.append("(SELECT ");
        sbWhere.append("N_UNIDAD_SUMIN ");
        sbWhere.append("FROM CENCMB_CC_PRECIOS_UNITARIOS WHERE ");
        sbWhere.append("COD_CENTRAL = ");
        sbWhere.append(codCentral);
        sbWhere.append(" AND ");
        sbWhere.append("FEC_CONTABLE = ");
        sbWhere.append("TO_DATE('");
        sbWhere.append(CenCmbDate.getDateString(dateRatio));
        sbWhere.append("', 'YYYY/MM/DD')");
        sbWhere.append(" AND ");
        sbWhere.append("(CANTIDAD + CANTIDAD_ESTIMADA)");
        sbWhere.append(" > 0");
        sbWhere.append(")");
        // No ordering is passed, so when several units or frames exist, the one checked first, and
        // so the central reported, depends on the row order the database returns.
        List listSupplyUnitEA = CencmbUnidadSumin.search(conn, sbWhere.toString(), "");

        for (int i = 0; i < listSupplyUnitEA.size(); i++)
        {
            cmbUnidadSumin = (CencmbUnidadSumin) listSupplyUnitEA.get(i);
            strWhere = "N_UNIDAD_SUMIN = "
                        + cmbUnidadSumin.getNUnidadSumin();
            listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
            if (listMarcos.isEmpty())
            {
                continue;
            }
            // Only the first delivery frame of each unit is examined; units with no frame are
            // skipped.
            cmbMarco = (CencmbMarcosEntrega) listMarcos.get(0);
            if (!cmbMarco.isNullCodElemAlmacExp())
            {
                // Maps the frame's expedition storage element to its central. If that central has
                // not closed the month, the break ends the outer loop at once and the second
                // branch below is not reached for this unit.
                centralExp = bdiElements.getCodCentralByStorageElement(cmbMarco.getCodElemAlmacExp());
                if (!monthClosedCentral(conn, dateRatio, centralExp))
                {
                    centralDebeCerrarse = centralExp;
                    break;
                }
            }

            // When the frame points to an expedition supply unit, that unit's 'EC' frames are
            // read, and the central of each frame's entry storage element is checked.
            if (!cmbMarco.isNullNUnidadSuminExped())
            {
                sbMarcos = new StringBuffer(500);
                sbMarcos.append("N_UNIDAD_SUMIN");
                sbMarcos.append(" = ");
                sbMarcos.append(cmbMarco.getNUnidadSuminExped());
                sbMarcos.append(" AND ");
                sbMarcos.append("COD_TIPO_MARCO");
                sbMarcos.append(" = '");
                sbMarcos.append("EC");
                sbMarcos.append('\'');
                listMarcos = CencmbMarcosEntrega.search(conn, sbMarcos.toString(), "");
                for (int j = 0; j < listMarcos.size(); j++)
                {
                    cmbMarco = (CencmbMarcosEntrega) listMarcos.get(j);
                    centralExp = bdiElements.getCodCentralByStorageElement(cmbMarco.getCodElemAlmacEnt());
                    if (!monthClosedCentral(conn, dateRatio, centralExp))
                    {
                        centralDebeCerrarse = centralExp;
                        break;
                    }
                }
            }
            // The break inside the inner loop leaves only that loop, so this test ends the outer
            // loop and returns the first unclosed central. Example: if an 'EC' frame's entry
            // storage maps to central 40 and central 40 has no 'CON' ratio for the month, 40 is
            // returned.
            if (centralDebeCerrarse > 0)
            {
                break;				
            }
        }
        
        return centralDebeCerrarse;
    }
    

    // Determinar si el Mes está cerrado o no.
    // La función devuelve verdad (1) si se encuentra el ratio del mes cerrado, en el
    // caso de que no se encuentre devuelve falso(0).
    protected boolean monthClosedCentral(Connection conn, Date dateRatio, long codCentral) throws SQLException
    {
        boolean monthClosed = false;
        StringBuffer sbWhere = new StringBuffer(1000);
        sbWhere.append(" ");
        sbWhere.append("COD_CENTRAL");
        sbWhere.append(" = ");
        sbWhere.append(codCentral);
        sbWhere.append(" AND ");
        sbWhere.append("FEC_RATIO");
        sbWhere.append(" = ");
        sbWhere.append("TO_DATE('");
        sbWhere.append(CenCmbDate.getDateString(dateRatio));
        sbWhere.append("', 'YYYY/MM/DD')");
        sbWhere.append(" AND ");
        sbWhere.append("COD_TIPO_RATIO");
        sbWhere.append(" = '");
        sbWhere.append("CON");
        sbWhere.append('\'');

        // A central counts as closed once any consumption-type ratio row exists for it at the
        // ratio month; duplicate rows change nothing, since only a positive count is tested.
        if (CencmbRatiosConsumo.countByCriteria(conn, sbWhere.toString()) > 0)
        {
            monthClosed = true;
        }

        return monthClosed;
    }





}
