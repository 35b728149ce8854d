/*
 * Runs a consumption filter service. It reads the filter criteria from the request DOM and turns
 * partial start and end dates into full day/month/year strings. It passes those criteria, with a
 * header built from the session, to CencmbFilterConsumptionsHelper.filterConsumes and maps the
 * returned rows into a result DOM. executeBusiness stores that result on the ExecuteObject and
 * commits, and getResult later reads it back from the same object. The field layout of each output
 * row depends on whether the requested consumption type equals a global constant read per request,
 * and every caught failure becomes a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CencmbParameter;
import com.cydenex.ocen.combustibles.servlets.consume.FilterConsumptionsRequestRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.FilterConsuptionsRestultResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IFilterConsumptionsRequestRequest;
import com.cydenex.ocen.combustibles.servlets.consume.IFilterConsuptionsRestultResult;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

/*
 FILTRAR CONSUMOS:
 Servicio que se encarga de obtener los consumos existentes en un periodo con un determinado tipo de combustible y tipo de consumo
 */
public class CencmbFilterConsumptions extends CenCmbStandardService
{

    public CencmbFilterConsumptions()
    {
        super();
    }

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Entry point for the service; it delegates to executeBusinessImpl, which performs the whole
     * read, query, build and commit sequence.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    /**
     * Steps run in a fixed order: read the constant, parse the request, query through the helper,
     * build the result, store it, then commit. Any exception thrown before the commit skips it,
     * and the matching catch rethrows it as a CenBusinessRuleException.
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        String sKEY;
        String sMESSAGE;
        Connection conn = null;
        try
        {
            ResultDOMImpl result = new ResultDOMImpl();
            // chargeToXML compares the requested consumption type against this value to choose
            // the output layout; it is kept local to this request.
            String strConsumeSimple = CenCmbShared.getGlobalCteString(object.getConnection(), "CMB_con_type_consume_simple", object.getBundle());
            // CARGO DESDE EL XML:::::::::::::::::::::::::::::::::::::::::::::
            FilterInConsumptions filterInConsumptions = new FilterInConsumptions();
            filterInConsumptions = chargeFromXml(object);
            Vector resultado = new Vector();

            //LLAMADA AL HELPER::::::::::::::::::::::::::::::::::::::::::::::
            conn = object.getConnection();
            // The header carries the session's user, profile and country, the error bundle and the
            // request's connection into the helper call as one object.
            CenRqHeaderData stHeader = new CenRqHeaderData();
            stHeader.setUser(object.getSession().getUser());
            stHeader.setProfile(object.getSession().getProfile());
            stHeader.setCountry(object.getSession().getCountry());
            stHeader.setErrBundle(object.getBundle());
            stHeader.setConn(conn);
            // The returned Vector is expected to hold FilterOutConsumptions rows, because
            // chargeToXML casts each element to that type.
            resultado = CencmbFilterConsumptionsHelper.filterConsumes(filterInConsumptions, stHeader);
            // CREO EL XML::::::::::::::::::::::::::::::::::::::::::::::::::::
            result = chargeToXML(filterInConsumptions.getTipo_consumo(), strConsumeSimple, resultado);
            object.setBusinessObject(result);
            // Commit happens only after the result is attached, so the stored business object and
            // the committed work belong to the same successful run.
            object.commit();
            return;
        }
        catch (InvalidRequest ex)
        {
            // Request parsing failures are logged and reported as an invalid XML format, with
            // INPUT (0) formatted into the bundle message.
            Log.getInstance().error(ex.getMessage());
            sKEY = INVALID_XML_FORMAT;
            sMESSAGE = String_helper.format(object.getBundleValue(INVALID_XML_FORMAT), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, INVALID_XML_FORMAT, sMESSAGE);
        }
        catch (InvalidResult ex)
        {
            // Result building failures get the same key and message as request failures, so
            // callers cannot tell the two apart from the error alone.
            Log.getInstance().error(ex.getMessage());
            sKEY = INVALID_XML_FORMAT;
            sMESSAGE = String_helper.format(object.getBundleValue(INVALID_XML_FORMAT), new Integer(INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, INVALID_XML_FORMAT, sMESSAGE);
        }
        catch (SQLException e)
        {
            // SQL failures are reported with the bundle text for the ACTION key and the literal
            // TABLE name formatted into the message.
            Log.getInstance().error(e.getMessage());
            sKEY = CANT_MAKE_ACTION_IN_TABLE;
            sMESSAGE = String_helper.format(object.getBundleValue(CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue(ACTION), TABLE);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CANT_MAKE_ACTION_IN_TABLE, sMESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            // A corrupted register uses the bundle message for its key without extra arguments.
            Log.getInstance().error(e.getMessage());
            sKEY = CORRUPTED_REGISTER;
            sMESSAGE = object.getBundleValue(CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CORRUPTED_REGISTER, sMESSAGE);
        }
        catch (BusinessRuleException ex)
        {
            // Business rule errors from lower layers are rewrapped with their description used as
            // both key and message, and they are not logged here.
            throw new CenBusinessRuleException(-100, ex.getErrorDescription(), ex.getErrorDescription());
        }
    }

    // ===========================================================================================================
    // ========================= CARGAR EL XML
    // ===========================================================================================================
    private static FilterInConsumptions chargeFromXml(ExecuteObject object) throws InvalidRequest
    {
        FilterInConsumptions filterInConsumptions = new FilterInConsumptions();
        // The request is cast to the DOM implementation class, so any other request type fails
        // here with ClassCastException.
        IFilterConsumptionsRequestRequest rqGlobal = (FilterConsumptionsRequestRequestDOMImpl) object.getRequest();

        String initSdate = null;
        String endSdate = null;

        // These five criteria are copied unconditionally, including null values.
        filterInConsumptions.setTipo_consumo(rqGlobal.getDetail().getTipoConsumo());
        filterInConsumptions.setCentral(rqGlobal.getDetail().getCentral());
        filterInConsumptions.setCod_empresa(rqGlobal.getDetail().getCodEmpresa());
        filterInConsumptions.setPeriodo(rqGlobal.getDetail().getPeriodo());
        filterInConsumptions.setRegularizado(rqGlobal.getDetail().getRegularizado());

        // The fuel type, subtype and fuel criteria are set only when present; otherwise this
        // method leaves them as the new filter already holds them.
        if (rqGlobal.getDetail().getTipoComb() != null)
            filterInConsumptions.setTipo_comb(rqGlobal.getDetail().getTipoComb());
        if (rqGlobal.getDetail().getSubtipoComb() != null)
            filterInConsumptions.setSubtipo_comb(rqGlobal.getDetail().getSubtipoComb());
        if (rqGlobal.getDetail().getCombustible() != null)
            filterInConsumptions.setCombistible(rqGlobal.getDetail().getCombustible());

        // DEVUELVE LISTA DE GRUPOS:
        Vector grupo = new Vector(rqGlobal.getDetail().getListGrupos().getDataGrupoCount());
        // Group codes are appended in request order as strings; a null code throws
        // NullPointerException at toString.
        for (int i = 0; i < rqGlobal.getDetail().getListGrupos().getDataGrupoCount(); i++)
        {
            grupo.add(i, rqGlobal.getDetail().getListGrupos().getDataGrupo(i).getCodGrupo().toString());
        }
        filterInConsumptions.setList_grupos(grupo);

        // DEVUELVE LA LISTA DE ELEMENTOS DE ALMACEN:
        Vector vElemAlmac = new Vector(rqGlobal.getDetail().getListElemntsAlm().getDataElemntCount());
        for (int i = 0; i < rqGlobal.getDetail().getListElemntsAlm().getDataElemntCount(); i++)
        {
            // Storage element codes follow the same rule as group codes: request order, converted
            // to strings, null not allowed.
            vElemAlmac.add(i, rqGlobal.getDetail().getListElemntsAlm().getDataElemnt(i).getCodElemnt().toString());
        }
        filterInConsumptions.setList_elemnts_alm(vElemAlmac);

        //FECHAS
        initSdate = rqGlobal.getDetail().getInitDate();
        endSdate = rqGlobal.getDetail().getEndDate();

        // A four-character start date is taken as a year and a seven-character one as "MM/yyyy",
        // so "2023" becomes "01/01/2023" and "03/2023" becomes "01/03/2023". Any other length
        // passes through unchanged, and a null date throws NullPointerException.
        if (initSdate.length() == 4)
        {
            initSdate = "01/01/" + initSdate;
        }
        else if (initSdate.length() == 7)
        {
            initSdate = "01/" + initSdate;
        }

        // A four-character end date becomes the last day of that year, so "2023" becomes
        // "31/12/2023". Other lengths except seven pass through unchanged.
        if (endSdate.length() == 4)
        {
            endSdate = "31/12/" + endSdate;
        }
        else if (endSdate.length() == 7)
        {
            // Month-only end dates get the last day of that month, so "02/2024" becomes
            // "29/02/2024".
            Calendar cal = Calendar.getInstance();
            cal.clear();
            // The "MM/yyyy" layout is assumed: characters 0-1 are the month, shifted to Calendar's
            // zero-based months, and everything from index 3 is the year. clear() beforehand
            // ensures that no current-time fields remain.
            cal.set(Integer.parseInt(endSdate.substring(3)), Integer.parseInt(endSdate.substring(0, 2)) - 1, 1);
            endSdate = cal.getActualMaximum(Calendar.DAY_OF_MONTH) + "/" + endSdate;
        }

        filterInConsumptions.setInit_date(initSdate);
        filterInConsumptions.setEnd_date(endSdate);

        return filterInConsumptions;
    }

    // ==========================================================================================================
    // ======================= CREAR EL XML
    // ==========================================================================================================
    private static ResultDOMImpl chargeToXML(String tipoConsumo, String strConsumeSimple, Vector vResultado) throws InvalidResult
    {
        // A single ConsumptionsList collects every row, and the list is attached to the result
        // only when there is at least one row.
        FilterConsuptionsRestultResultDOMImpl rs = new FilterConsuptionsRestultResultDOMImpl();
        IFilterConsuptionsRestultResult.ConsumptionsList consumosList = new IFilterConsuptionsRestultResult.ConsumptionsList();
        IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions consumos = new IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions();
        IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions.ParameterList lisCons = new IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions.ParameterList();

        // With a null or empty result the response carries no consumptions list at all, rather
        // than an empty one.
        if (vResultado != null && vResultado.size() > 0) //carga con datos
        {
            // strConsumeSimple is the value executeBusinessImpl loaded for this request; a null
            // tipoConsumo throws NullPointerException here.
            if (tipoConsumo.equals(strConsumeSimple))
            {
                // Simple-type layout: each row carries its parameter list plus quality criterion,
                // quality type and calibration regularisation count, but no cod_term_en or
                // fecha_regul.
                for (int i = 0; i < vResultado.size(); i++)
                {
                    // Each row gets its own Consumptions object before its fields are set and it
                    // is added to the list.
                    consumos = new IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions();

                    FilterOutConsumptions filterOutConsumptions = (FilterOutConsumptions) vResultado.get(i);

                    consumos.setRegularizados(filterOutConsumptions.getRegularizados());
                    consumos.setConsumosCombMezcla(filterOutConsumptions.getConsumos_comb_mezcla());
                    consumos.setCodConsumo(filterOutConsumptions.getCod_consumo());
                    consumos.setVersion(filterOutConsumptions.getVersion());
                    consumos.setCodTipoConsumo(filterOutConsumptions.getCod_tipo_consumo());
                    consumos.setCodPerConsumo(filterOutConsumptions.getCod_per_consumo());
                    consumos.setGrupo(filterOutConsumptions.getGrupo());
                    consumos.setUnidad(filterOutConsumptions.getUnidad());
                    consumos.setIdTabla(filterOutConsumptions.getId_tabla());
                    consumos.setOlTabla(filterOutConsumptions.getOl_tabla());

                    //CARGO LISTA DE PARAMETROS DE LOS CONSUMOS
                    Vector parameters = filterOutConsumptions.getParameter_list();
                    // Each parameter element must be a CencmbParameter; parameter name, result and
                    // humidity factor are copied into a new ParameterList entry per element.
                    for (int j = 0; j < parameters.size(); j++)
                    {
                        CencmbParameter cencmbParameter = new CencmbParameter();
                        cencmbParameter = (CencmbParameter) parameters.get(j);
                        lisCons = new IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions.ParameterList();
                        lisCons.setParametro(cencmbParameter.getParametro());
                        lisCons.setResultado(cencmbParameter.getResultado());
                        lisCons.setFactorHum(cencmbParameter.getFactorHum());
                        consumos.addParameterList(lisCons);
                    }

                    consumos.setTipoComb(filterOutConsumptions.getTipo_comb());
                    consumos.setTestCalidad(filterOutConsumptions.getTest_calidad());
                    consumos.setFechaConsumo(filterOutConsumptions.getFecha_consumo());
                    consumos.setFecRecalculo(filterOutConsumptions.getFec_recalculo());
                    consumos.setCodElemAlmac(filterOutConsumptions.getCod_elem_almac());
                    consumos.setCantidad(filterOutConsumptions.getCantidad());
                    consumos.setIndPrincipal(filterOutConsumptions.getInd_principal());
                    consumos.setIdTablaMezcla(filterOutConsumptions.getId_tabla_mezcla());
                    consumos.setCriterioCalidad(filterOutConsumptions.getCriterio_calidad());
                    consumos.setTipoCalidad(filterOutConsumptions.getTipo_calidad());
                    consumos.setOptimistLock(filterOutConsumptions.getOptimist_lock());
                    consumos.setFecRecalculo(filterOutConsumptions.getFec_recalculo());
                    consumos.setAutomatico(filterOutConsumptions.getAutomatico());
                    consumos.setNRegulCalib(filterOutConsumptions.getN_regul_calib());

                    consumosList.addConsumptions(consumos);
                }
                rs.setConsumptionsList(consumosList);
            }
            else
            {
                // Layout for every other consumption type: each row carries cod_term_en and
                // fecha_regul but no parameter list, quality criterion, quality type or
                // calibration count.
                for (int i = 0; i < vResultado.size(); i++)
                {
                    consumos = new IFilterConsuptionsRestultResult.ConsumptionsList.Consumptions();
                    //LISTA
                    FilterOutConsumptions filterOutConsumptions = (FilterOutConsumptions) vResultado.get(i);
                    consumos.setRegularizados(filterOutConsumptions.getRegularizados());
                    consumos.setConsumosCombMezcla(filterOutConsumptions.getConsumos_comb_mezcla());
                    consumos.setCodConsumo(filterOutConsumptions.getCod_consumo());
                    consumos.setVersion(filterOutConsumptions.getVersion());
                    consumos.setCodTipoConsumo(filterOutConsumptions.getCod_tipo_consumo());
                    consumos.setCodPerConsumo(filterOutConsumptions.getCod_per_consumo());
                    consumos.setGrupo(filterOutConsumptions.getGrupo());
                    consumos.setUnidad(filterOutConsumptions.getUnidad());
                    consumos.setIdTabla(filterOutConsumptions.getId_tabla());
                    consumos.setOlTabla(filterOutConsumptions.getOl_tabla());
                    consumos.setCodTermEn(filterOutConsumptions.getCod_term_en());
                    consumos.setTipoComb(filterOutConsumptions.getTipo_comb());
                    consumos.setTestCalidad(filterOutConsumptions.getTest_calidad());
                    consumos.setFechaConsumo(filterOutConsumptions.getFecha_consumo());
                    consumos.setFechaRegul(filterOutConsumptions.getFecha_regul());
                    consumos.setCodElemAlmac(filterOutConsumptions.getCod_elem_almac());
                    consumos.setCantidad(filterOutConsumptions.getCantidad());
                    consumos.setIndPrincipal(filterOutConsumptions.getInd_principal());
                    consumos.setIdTablaMezcla(filterOutConsumptions.getId_tabla_mezcla());
                    consumos.setOptimistLock(filterOutConsumptions.getOptimist_lock());
                    consumos.setUnidad(filterOutConsumptions.getUnidad());
                    consumos.setCodTermEn(filterOutConsumptions.getCod_term_en());
                    consumos.setFecRecalculo(filterOutConsumptions.getFec_recalculo());
                    consumos.setAutomatico(filterOutConsumptions.getAutomatico());

                    consumosList.addConsumptions(consumos);
                }
                rs.setConsumptionsList(consumosList);
            }
        }
        // The result is returned even when no rows were found, so executeBusinessImpl always has
        // an object to store.
        return rs;
    }

    /**
     * Returns whatever executeBusinessImpl stored through setBusinessObject, so it relies on
     * executeBusiness having completed on the same ExecuteObject.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        return (Result) object.getBusinessObject();
    }

    /**
     * Bundle key for the corrupted-register message.
     */
    private static final String CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Argument formatted into the invalid XML format message.
     */
    private static final int INPUT = 0;
    /**
     * Bundle key shared by request and result parsing failures.
     */
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle key for SQL failures; its message takes an action text and a table name.
     */
    private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Looked up in the bundle to obtain the action text for the SQL failure message, not inserted
     * literally.
     */
    private static final String ACTION = "Update";
    /**
     * Inserted literally as the table name in the SQL failure message.
     */
    private static final String TABLE = "CENCMB_ENVIOS_SISTEMA_ECON_DET";
}
