/*
 * Runs the monthly accounting of fuel consumption for one central. calculateConsumesDatas reads
 * the request, sets the company catalogue and element sequence on the instance, and hands control
 * to generateInformation, which runs the steps in a fixed order. First, real consumptions from the
 * daily accounting batch are summed per type/subtype/fuel/group into the monthly and daily mix
 * rows. Next, pending amounts for the days before the cut-off and estimated amounts from the
 * cut-off to month end are derived from group measures, specific consumption and mix percentages.
 * Natural gas then gets a supplier-weighted unit price. Apart from the static delete of delivery
 * rows, every write here updates rows that already exist.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbDailyAccountingSieBatch;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbGomeInterfaceBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCalculateContableDeliveriesData;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcConsumesValuation;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbEnergiaMedidas;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCceeContable;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidas;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContDia;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasContable;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.servlets.consume.ICountableClosingConsumeRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Instances hold state: each call to calculateConsumesDatas overwrites the two fields below, and
 * every private step reads them, so two overlapping calls on one instance would share them.
 */
public class CenCmbCalculateContableConsumeData {

    private static final Log logger = Log.getInstance();

    /**
     * Catalogue of the request company's groups, stores and storage elements, taken from
     * CenCmbBdiElements.getInstance for the company code; the private steps only work after
     * calculateConsumesDatas has set it.
     */
    private CenCmbBdiElements cmbBdiElements;
    /**
     * Element sequence of the user's company; getCodMedida adds it as ID_SECUENCIAL_ELEMENTOS to
     * its search, so group measures are resolved for that element set only.
     */
    private long secElementos;

    /**
     * <p/>
     * Obtiene los consumos reales autorizados y consumos previstos de una
     * fecha dada
     *
     * @param rq, Request.
     * @param conn, conexion
     * @param execHilo, boolean que informa si se ejecuta desde Hilo
     * @throws CenBusinessRuleException, CenBusinessRuleException
     * <p/>
     */
    public void calculateConsumesDatas(Request rq, Connection conn, boolean execHilo)
            throws CenBusinessRuleException {
        Country country = null;
        Language language = null;
        Profile profile = null;
        User user = null;
        long codCentral = -1L;
        Date fechaCorte = null;
        Date dateRatio = null;
        long codCompany = 0L;
        CenBdiSearchUserInfoData bdiUser = null;
        ResourceBundle errorBundle = null;
        logger.trace("START method calculateConsumesDatas");
        try {
            // The cast fails with ClassCastException for any other request type; the generic catch
            // below turns that into a CenBusinessRuleException like every other failure.
            ICountableClosingConsumeRequest cenRqCalculateContableConsume = (ICountableClosingConsumeRequest) rq;
            /*
             * Do we have all the parameters?
             */
            cenRqCalculateContableConsume.validateMandatoryFields();

            language = cenRqCalculateContableConsume.getLanguage();
            country = cenRqCalculateContableConsume.getCountry();
            // Messages for the later steps come from this bundle, resolved for the request's
            // language and country; it travels inside rqHeader to every helper and static method.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode()));

            codCentral = cenRqCalculateContableConsume.getCodCentral();
            // fechaCorte is the cut-off day and dateRatio the first day of its month. The monthly
            // mix, specific consumption and price rows are searched by that first day, so for a
            // cut-off on the 15th the monthly rows dated the 1st are used.
            fechaCorte = new Date(cenRqCalculateContableConsume.getFecha().getTime());
            dateRatio = CenCmbDate.firstDay(fechaCorte);
            codCompany = cenRqCalculateContableConsume.getCodEmpresa();
            profile = cenRqCalculateContableConsume.getProfile();
            user = cenRqCalculateContableConsume.getUser();
            bdiUser = CenBdiSearchUserInfoHelper.getUserInfoByModule(user.getId(), "CMB");
            // secElementos and cmbBdiElements are set here on each call and read by the other
            // methods of this instance.
            secElementos = new Long(bdiUser.getIdSecuencialElementosEmpresa()).longValue();

            // The catalogue is looked up by the company code of the request, while secElementos
            // comes from the user's module info, so both must describe the same company.
            cmbBdiElements = CenCmbBdiElements.getInstance(codCompany);

            // Every read and update below runs on this one connection taken from the caller;
            // nothing in this class commits or rolls back.
            com.cydenex.ocen.util.CenRqHeaderData rqHeader = new com.cydenex.ocen.util.CenRqHeaderData();
            rqHeader.setCountry(country);
            rqHeader.setLanguage(language);
            rqHeader.setProfile(profile);
            rqHeader.setUser(user);
            rqHeader.setConn(conn);
            rqHeader.setErrBundle(errorBundle);

            // Groups of the central restrict the batch read of deliveries and consumptions;
            // generateEstimatedConsumes and generateEstimConsumesPending fetch the same list again
            // through the catalogue.
            List lstGroups = cmbBdiElements.getGroupsByCentral(codCentral);
            generateInformation(dateRatio, rqHeader, lstGroups, fechaCorte, codCentral, codCompany, execHilo);

        } catch (SQLException e) {
            // SQL and request-validation failures are rethrown with code 100, with the original
            // message in both text arguments.
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100, e.getMessage(), e.getMessage());
        } catch (InvalidRequest e) {
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100, e.getMessage(), e.getMessage());
        } catch (Exception e) {
            // Any other failure, including a CenBusinessRuleException raised deeper in
            // generateInformation such as a missing economic valuation, is rewrapped with code 100
            // and second argument "1"; the stack trace also goes to standard error.
            e.printStackTrace();
            logger.trace(e.getMessage());
            throw new CenBusinessRuleException(100, "1", e.getMessage());
        } finally {
            logger.trace("END method calculateConsumesDatas");
        }
    }

    /**
     * Genera la información de los consumos, consumos previstos y entregas
     * estimadas para una fecha y central determinadas
     *
     * @param dateRatio,fecha de cálculo
     * @param rqHeader,cabecera de la petición
     * @param lstGroups,lista de elementos Grupos
     * @param fechaCorte,fecha de cálculo
     * @param codCentral,central del cálculo
     * @param codCompany,código de empresa
     * @param execHilo,si se ejecuta desde Hilo
     * @throws Exception,si hay algún error
     */
    private void generateInformation(Date dateRatio, CenRqHeaderData rqHeader, List lstGroups,
                                     Date fechaCorte, long codCentral, long codCompany, boolean execHilo) throws Exception {
        List lstStores = null;
        List lstReturn = null;
        List lstDeliveries = null;
        List lstConsumes = null;
        List lstDatesCon = null;
        CenCmbSieCcConsumesValuation cmbSieCcConsumesValuation = null;
        Connection conn = rqHeader.getConn();

        logger.trace("BEGIN generateInformation");

        // Stores of the central restrict which deliveries and consumptions the batch returns for
        // the cut-off date.
        lstStores = cmbBdiElements.getStoresByCentral(codCentral);

        //Obtenemos entregas y consumos: lstReturn
        lstReturn = CenCmbDailyAccountingSieBatch.getDeliveriesAndConsumptions(conn, rqHeader.getUser().getId(),
                rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
                rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(),
                rqHeader.getErrBundle(), logger, lstStores, lstGroups, fechaCorte, true, cmbBdiElements);

        // The batch result is read as a list whose element 0 holds delivery DatasQS entries and
        // element 1 consumption DatasQS entries.
        lstDeliveries = (List) lstReturn.get(0);

        //Clase para el cáculo del Valor Económico Medio
        cmbSieCcConsumesValuation = new CenCmbSieCcConsumesValuation(conn, cmbBdiElements,
                rqHeader.getUser().getId(), rqHeader.getUser().getName(),
                rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(),
                rqHeader.getCountry().getCountryCode(), codCompany, rqHeader.getErrBundle(), codCentral, false);
        // The following steps depend on their order. calculateConsumptions writes authorized
        // quantities and returns the day keys that generateEstimConsumesPending uses to skip days
        // with real data. Both estimate steps reset and refill their column. calculateUnitPriceGas
        // sums the authorized, pending and estimated columns, so it sees complete totals only
        // after the three earlier steps.
        lstConsumes = (List) lstReturn.get(1);

        //Cálculo de todos los consumos del día
        lstDatesCon = calculateConsumptions(lstConsumes, dateRatio, rqHeader, cmbSieCcConsumesValuation);

        //Genera los consumos reales pendiente de autorizar y le aplica el VEM en función de su Tipo/Subtipo
        generateEstimConsumesPending(conn, dateRatio, rqHeader, fechaCorte, lstConsumes, codCentral, cmbSieCcConsumesValuation, lstDatesCon);

        //Genera los consumos previstos
        generateEstimatedConsumes(conn, dateRatio, rqHeader, fechaCorte, lstConsumes, codCentral, cmbSieCcConsumesValuation);

        //Calcula Precio Unitario GAS
        calculateUnitPriceGas(lstDeliveries, dateRatio, codCentral, rqHeader, execHilo);

        //Calcula Entregas Estimadas
        CenCmbCalculateContableDeliveriesData objContableDelive = new CenCmbCalculateContableDeliveriesData();
        // Estimated deliveries are computed last by a separate class with the same catalogue,
        // central and cut-off date.
        objContableDelive.calculateDeliveries(dateRatio, rqHeader, codCentral, cmbBdiElements, fechaCorte);

        logger.trace("END generateInformation");
    }

    /**
     * Calcula los consumos reales autorizados
     *
     * @param lstConsumptions, lista de consumos
     * @param dateRatio, fecha del cálculo
     * @param rqHeader, cabecera de la petición
     * @param cmbSieCcConsumesValuation, objeto para cálculo del valor económico medio
     * @return lista de claves "fecha-tipo/subtipo/combustible/grupo" de los consumos tratados
     */
    private List calculateConsumptions(List lstConsumptions, Date dateRatio, CenRqHeaderData rqHeader, CenCmbSieCcConsumesValuation cmbSieCcConsumesValuation) throws Exception {
        Connection conn = rqHeader.getConn();
        CenCmbDailyAccountingSieBatch.DatasQS ldsDatasQS = null;
        StringBuffer strKey = null;
        List lstValues = null;
        double douQuantity = 0;
        List lstConsumesDates = null;
        double douValuationEconomic = 0;
        Map hmConsumes = null;
        // hmDayQuantities maps "date-type/subtype/fuel/group" to the running total of that day;
        // hmConsumes maps "type/subtype/fuel/group" to a three-element list [month quantity, unit
        // value, unit code].
        Map hmDayQuantities = new HashMap();
        String strDayKey = null;
        double douDayQuantity = 0;
        String strType = null;
        int intSize = 0;
        CenCmbStores cmbStores = null;
        CenCmbStorageElements cmbStorageElements = null;
        long lonCodElemAlmac = 0;
        long centralId = 0;

        hmConsumes = new HashMap();
        lstConsumesDates = new ArrayList();
        logger.trace("START calculateConsumptions");
        // The GN subtype constant is read once from the global constants; it decides below which
        // keys get no average economic value.
        final long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());

        intSize = lstConsumptions.size();
        for (int i = 0; i < intSize; i++) {
            ldsDatasQS = (CenCmbDailyAccountingSieBatch.DatasQS) lstConsumptions.get(i);
            lonCodElemAlmac = ldsDatasQS.getCodElemAlmac();

            // Type, subtype and fuel come from the storage element, not from the consumption row,
            // so consumptions of different storage elements with the same fuel and group collapse
            // into one key.
            cmbStorageElements = cmbBdiElements.getStorageElement(lonCodElemAlmac);
            cmbStores = cmbBdiElements.getStore(cmbStorageElements.getNCodAlmacen());

            // centralId is overwritten on each pass, so insertConsumeData after the loop receives
            // the central of the last consumption; with an empty list it stays 0 and the empty map
            // makes that call write nothing.
            centralId = cmbStores.getNCodCentral();

            //Montamos la clave de la tabla hash
            strKey = new StringBuffer(20);
            // Example: type 2, subtype 0, fuel 7 and group 15 give the key "2/0/7/15";
            // insertConsumeData later splits it on '/' back into these four numbers in the same
            // order.
            strType = String.valueOf(cmbStorageElements.getNTipoCombustible());
            strKey.append(strType);
            strKey.append('/').append(String.valueOf(cmbStorageElements.getNSubtipoCombustible()));
            strKey.append('/').append(String.valueOf(cmbStorageElements.getNCombustible()));
            strKey.append('/').append(ldsDatasQS.getCod_grupo());

            //Se rellena la tabla hash
            if (hmConsumes.containsKey(strKey.toString())) {
                lstValues = (List) hmConsumes.get(strKey.toString());
                douQuantity = (((Double) lstValues.get(0)).doubleValue()) + ldsDatasQS.getCantidad();
                lstValues.set(0, new Double(douQuantity));
                hmConsumes.put(strKey.toString(), lstValues);
            } else {
                lstValues = new ArrayList();
                // Keys of the GN subtype get a unit value of 0 here, since calculateUnitPriceGas
                // later writes a price to the monthly rows that match the GN type, subtype and
                // fuel constants. Every other key asks the valuation object for its average
                // economic value, once, on first sight.
                if (cmbStorageElements.getNSubtipoCombustible() == subtipoGN) {
                    douValuationEconomic = 0;
                } else {
                    douValuationEconomic = cmbSieCcConsumesValuation.getValuationEconomicAverage(cmbStores.getNCodCentral(), cmbStorageElements.getNTipoCombustible(), cmbStorageElements.getNSubtipoCombustible(), cmbStorageElements.getNCombustible());
                }
                // The index order 0 quantity, 1 value, 2 unit code is what insertConsumeData reads
                // back.
                lstValues.add(new Double(ldsDatasQS.getCantidad()));
                lstValues.add(new Double(douValuationEconomic));
                lstValues.add(new Long(ldsDatasQS.getCodUnidad()));
                hmConsumes.put(strKey.toString(), lstValues);
            }
            // The daily row is set to the running sum of all consumptions sharing a key and a date.
            strDayKey = CenCmbDate.getDateString(ldsDatasQS.getDate()) + "-" + strKey.toString();
            // Example: consumptions of 3 and then 4 on the same day and key make the daily row
            // first receive 3 and then 7, so after the loop it holds the day's total.
            douDayQuantity = ldsDatasQS.getCantidad();
            if (hmDayQuantities.containsKey(strDayKey)) {
                douDayQuantity += ((Double) hmDayQuantities.get(strDayKey)).doubleValue();
            } else {
                //Lista donde guardamos el histórico de los datos de consumos de todo el mes en curso
                lstConsumesDates.add(strDayKey);
            }
            hmDayQuantities.put(strDayKey, new Double(douDayQuantity));
            // calculateConsumptionsDialy only updates an existing daily row and runs once per
            // consumption, so the last call for a key and day leaves the final day total.
            calculateConsumptionsDialy(conn, centralId, ldsDatasQS.getCod_grupo(), cmbStorageElements.getNTipoCombustible(), cmbStorageElements.getNSubtipoCombustible(), cmbStorageElements.getNCombustible(), ldsDatasQS.getDate(), douDayQuantity, ldsDatasQS.getCodUnidad());
        }

        //Insertamos los datos de la tabla hash en las tablas
        insertConsumeData(conn, centralId, dateRatio, hmConsumes);

        logger.trace("END calculateConsumptions");
        // The day keys use the same date string and key format that generateEstimConsumesPending
        // builds from its day counter, so a match there means the day already has authorized
        // consumption for that fuel and group.
        return lstConsumesDates;
    }

    /**
     * Calcula los consumos reales autorizados y los actualiza en la tabla
     * de mix de consumos diarios
     *
     * @param conn, Connection
     * @param centralId, long
     * @param groupId, long
     * @param type, long
     * @param subtype, long
     * @param fuel, long
     * @param dateRatio, Date
     * @param quantity, double
     * @param codUnidad, long
     */
    private void calculateConsumptionsDialy(Connection conn, long centralId, long groupId, long type, long subtype, long fuel, Date dateRatio, double quantity, long codUnidad) throws Exception {
        StringBuffer sbWhere = new StringBuffer(1000);
        CencmbMixConsumosContDia cmbMixDia = null;

        sbWhere.append("COD_CENTRAL = ").append(centralId).append(" AND " + "COD_TIPO_COMBUSTIBLE = ").append(type);

        // A subtype or fuel of 0 matches rows where the column is null or 0; insertConsumeData and
        // getUnitPrice apply the same rule.
        if (subtype == 0) {
            sbWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR " + "COD_SUBTIPO_COMBUSTIBLE = 0)");
        } else {
            sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtype);
        }

        if (fuel == 0) {
            sbWhere.append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0)");
        } else {
            sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
        }

        // The date is passed as a string through TO_DATE with the 'YYYY/MM/DD' mask, so the match
        // relies on getDateString producing that form.
        sbWhere.append(" AND COD_GRUPO = ").append(groupId).append(" AND " + "FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        List lstMixConsumDia = CencmbMixConsumosContDia.search(conn, sbWhere.toString(), null);

        //Actualizar info de la tabla de mix de consumos diarios
        if (!lstMixConsumDia.isEmpty()) {
            // Only the first matching daily row is updated and none is inserted when missing, so
            // the daily rows must already exist for the date.
            cmbMixDia = (CencmbMixConsumosContDia) lstMixConsumDia.get(0);
            cmbMixDia.setConsumoRealAutorizado(quantity);
            cmbMixDia.setCodUnidad(codUnidad);
            // The unit code comes from the consumption, while CodTermEn comes from the
            // aggregated-level data of the type and subtype; when that lookup returns null the row
            // keeps its current CodTermEn.
            CencmbDatosNivelAgr objDatosNivel = getObjectDatosNivelAgr(conn, type, subtype, centralId);
            if (objDatosNivel != null) {
                cmbMixDia.setCodTermEn(objDatosNivel.getCodTermEnCon());
            }
            cmbMixDia.update(conn);
        }
    }

    /**
     * <p/>
     * La función devuelve las entregas totales del Gas Natural, y un arrayList
     * con una entrada del porcentaje de reparto del total para cada suministrador.
     * <p/>
     *
     * @param rqHeader cabecera de la petición
     * @param lstDeliveries lista de entregas
     * @return lista con el mapa de cantidades por suministrador y la cantidad total
     * @throws BusinessRuleException
     *
     */
    private static List getDeliveriesBySumin(CenRqHeaderData rqHeader, List lstDeliveries) throws BusinessRuleException {
        Map hmQuantities;
        CenCmbDailyAccountingSieBatch.DatasQS delData;
        List lstResult;
        List lstValues;
        double quantity;
        double percentage;
        double totalQuantity = 0;

        hmQuantities = new HashMap();
        lstResult = new ArrayList();
        logger.trace("BEGIN getDeliveriesBySumin");
        // Natural gas is recognised only through the subtype constant here; type and fuel of the
        // delivery are not checked.
        final long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
        for (int i = 0; i < lstDeliveries.size(); i++) {
            delData = (CenCmbDailyAccountingSieBatch.DatasQS) lstDeliveries.get(i);
            // Deliveries of any other subtype leave both the supplier map and the total untouched.
            if (delData.getCod_subtipo_combustible() == subtipoGN) {
                // Deliveries are grouped by supplier number turned into a string; each supplier's
                // list starts with a single element, its summed quantity.
                if (hmQuantities.containsKey(String.valueOf(delData.getN_sumin()))) {
                    lstValues = (List) hmQuantities.get(String.valueOf(delData.getN_sumin()));
                    quantity = ((Double) lstValues.get(0)).doubleValue();
                    quantity += delData.getCantidad();
                    lstValues.set(0, new Double(quantity));
                    hmQuantities.put(String.valueOf(delData.getN_sumin()), lstValues);
                    totalQuantity += delData.getCantidad();
                } else {
                    lstValues = new ArrayList();
                    lstValues.add(new Double(delData.getCantidad()));
                    hmQuantities.put(String.valueOf(delData.getN_sumin()), lstValues);
                    totalQuantity += delData.getCantidad();
                }
            }
        }

        String key = null;
        for (Iterator iter = hmQuantities.keySet().iterator(); iter.hasNext(); ) {
            key = (String) iter.next();
            lstValues = (List) hmQuantities.get(key);
            // Each supplier's share of the GN total is appended as element 1. Example: suppliers
            // with 60 and 40 give 60.0 and 40.0. If every quantity adds up to 0, a zero share
            // divided by 0 gives NaN, which getUnitPrice later reads as 0.
            percentage = (((Double) lstValues.get(0)).doubleValue() * 100) / totalQuantity;
            lstValues.add(new Double(percentage));
            hmQuantities.put(key, lstValues);
        }

        // Result is a two-element list [supplier map, total GN delivery quantity];
        // calculateUnitPriceGas replaces both elements before getUnitPrice reads them.
        lstResult.add(hmQuantities);
        lstResult.add(new Double(totalQuantity));
        logger.trace("END getDeliveriesBySumin");
        return lstResult;
    }

    /**
     * Método que calcula el precio unitario unitario y actualiza el campo
     * <code>VALOR_UNIT_CONSUMO</code> con el resultado.
     *
     * @param lstDeliveries Lista con todas las entregas recibidas.
     * @param dateRatio Objeto Date, fecha del primer día del mes para el que se
     * calculan los precios.
     * @param centralId Identificador de la central para la que se calculan los
     * precios.
     * @param rqHeader Objeto que encapsula la cabecera de la petición.
     * @param execHilo Indica si se ejecuta desde Hilo.
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private void calculateUnitPriceGas(List lstDeliveries, Date dateRatio, long centralId, CenRqHeaderData rqHeader, boolean execHilo) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        logger.trace("BEGIN calculateUnitPrice");

        StringBuffer sbWhere = new StringBuffer(1000);
        List lstMixConsum;
        CencmbMixConsumosContable obj;
        double dPriceUnit;
        double dTotalConsume = 0;
        List lstPrice = new ArrayList();
        String strWhere = "";
        List listConsumesDia = new ArrayList();
        CencmbMixConsumosContDia cmbConsDia = null;

        // The three GN constants select the natural gas monthly mix rows of this central; rows of
        // any other fuel are not priced here.
        final long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
        final long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
        final long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());

        // The supplier split is rebuilt on every call, so appending element 2 below always starts
        // from two-element lists.
        List lstDeliveriesBySupplier = getDeliveriesBySumin(rqHeader, lstDeliveries);
        sbWhere.append("COD_CENTRAL = ").append(centralId).append(" AND " + "COD_TIPO_COMBUSTIBLE = ").append(tipoGN).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN).append(" AND N_COMBUSTIBLE = ").append(combusGN).append(" AND " + "FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        // Monthly rows of the central for the month's first day, across all groups.
        lstMixConsum = CencmbMixConsumosContable.search(rqHeader.getConn(), sbWhere.toString(), null);

        //Suma el consumo total del gas
        for (int i = 0; i < lstMixConsum.size(); i++) {
            obj = (CencmbMixConsumosContable) lstMixConsum.get(i);

            // Total GN consumption of the month adds the authorized, pending and estimated amounts
            // of every matching row. Example: rows of 100+20+30 and 50+0+0 give 200.
            dTotalConsume += (obj.getConsumoRealAutorizado() + obj.getConsumoRealPendiente() + obj.getConsumoEstimado());
        }

        //Actualizar la tabla CenCmbiMixConsumosContable con el precio unitario.
        if (!lstMixConsum.isEmpty()) {

            // Without GN mix rows nothing is priced and no price row is touched.
            Map hmQuantities = (Map) lstDeliveriesBySupplier.get(0);
            List lstValues;

            String key = null;
            for (Iterator iter = hmQuantities.keySet().iterator(); iter.hasNext(); ) {
                key = (String) iter.next();
                lstValues = (List) hmQuantities.get(key);
                // Each supplier's share of consumption is appended as element 2: percentage times
                // total consumption over 100. With 60% and 40% of 200 this gives 120 and 80.
                double quantityConsumes = (((Double) lstValues.get(1)).doubleValue() * dTotalConsume) / 100;
                lstValues.add(new Double(quantityConsumes));
                hmQuantities.put(key, lstValues);
            }

            //Modificamos el listado anterior
            lstDeliveriesBySupplier.set(0, hmQuantities);
            // Element 1 now holds total consumption instead of total deliveries; getUnitPrice
            // divides by it, and the supplier shares add up to it whenever the percentages add up
            // to 100.
            lstDeliveriesBySupplier.set(1, new Double(dTotalConsume));

            // getUnitPrice returns the weighted price at index 1. With unit prices 2 and 3 for the
            // suppliers above the result is (2 * 120 + 3 * 80) / 200 = 2.4.
            lstPrice = getUnitPrice(tipoGN, subtipoGN, combusGN, centralId, lstDeliveriesBySupplier, rqHeader, dateRatio, execHilo);
            dPriceUnit = ((Double) lstPrice.get(1)).doubleValue();

            for (int i = 0; i < lstMixConsum.size(); i++) {
                obj = (CencmbMixConsumosContable) lstMixConsum.get(i);
                // The same price goes on every GN monthly row and then on every daily row linked
                // to it through N_MIX_CONSUMOS_CONTABLE, so monthly and daily values agree.
                obj.setValorUnitConsumo(dPriceUnit);
                obj.update(rqHeader.getConn());

                //Actualizar tabla CenCmbiMixConsumosContable (Diarios)
                strWhere = "N_MIX_CONSUMOS_CONTABLE = " + obj.getNMixConsumosContable();
                listConsumesDia = CencmbMixConsumosContDia.search(rqHeader.getConn(), strWhere, "");
                for (int j = 0; j < listConsumesDia.size(); j++) {
                    cmbConsDia = (CencmbMixConsumosContDia) listConsumesDia.get(j);
                    cmbConsDia.setValorUnitConsumo(obj.getValorUnitConsumo());
                    cmbConsDia.update(rqHeader.getConn());
                }
            }
        }

        logger.trace("END calculateUnitPrice");
    }

    /**
     * Genera los consumos previstos
     *
     * @param conn, Connection
     * @param dateRatio, Date
     * @param rqHeader, CenRqHeaderData
     * @param fechaCorte, Date
     * @param lstConsumes, List
     * @param codCentral, long
     * @param cmbSieCcConsumesValuation, CenCmbSieCcConsumesValuation
     */
    private void generateEstimatedConsumes(Connection conn, Date dateRatio, CenRqHeaderData rqHeader, Date fechaCorte, List lstConsumes, long codCentral,
                                           CenCmbSieCcConsumesValuation cmbSieCcConsumesValuation) throws Exception {
        logger.trace("Start generateEstimatedConsumes");
        String strWhere = "";
        long codGroup = 0;
        long codMeasurePP = 0;
        double valuePP = 0;
        long lUnidadPP = 0;
        long lUnidadConsumo = 0;
        CenbdmMedidas objMedidas = null;
        boolean bDistinctUnits = false;
        List lstCCEE = null;
        double valueCE = 0;
        CencmbCceeContable objCceeContable = null;
        List lstMix = null;
        double valConsPrevisto = 0;
        double quantityFuel = 0;
        double mixPorcentage = 0;
        double douPCI = 0;
        double douConstant1 = 0;
        double douConstant2 = 0;
        double douConstant3 = 0;
        double douValuationEconomic;
        CenCmbDailyAccountingSieBatch.DatasQS ldsDatasQS = null;

        // The estimate window runs from the cut-off day at 00:00:00 to the last day of the month
        // at 23:59:59, one day per pass. For a cut-off on the 15th of a 30-day month, days 15 to
        // 30 get estimates, while generateEstimConsumesPending covers days 1 to 14.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(fechaCorte.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        //timeIni es la fecha de corte a las 00:00:00
        Timestamp timeIni = new Timestamp(cal.getTime().getTime());

        cal = Calendar.getInstance();
        cal.setTimeInMillis(CenCmbDate.lastDay(fechaCorte).getTime());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        //endDate es el último día del mes
        Timestamp endDate = new Timestamp(cal.getTime().getTime());

        cal = Calendar.getInstance();
        cal.setTimeInMillis(timeIni.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        //timeEnd es el final del día de timeIni
        Timestamp timeEnd = new Timestamp(cal.getTime().getTime());

        // Groups are fetched again from the catalogue, so this step does not depend on the list
        // passed to generateInformation.
        List lstGroups = cmbBdiElements.getGroupsByCentral(codCentral);

        // The three constants are read as strings and parsed with new Double, so a non-numeric
        // value ends the run with NumberFormatException; they are only used by applyPCIElemAlmac.
        douConstant1 = new Double(CenCmbShared.getGlobalCteString(conn, "CMB_calculation_foreseen_consumption_1", rqHeader.getErrBundle())).doubleValue();
        douConstant2 = new Double(CenCmbShared.getGlobalCteString(conn, "CMB_calculation_foreseen_consumption_2", rqHeader.getErrBundle())).doubleValue();
        douConstant3 = new Double(CenCmbShared.getGlobalCteString(conn, "CMB_calculation_foreseen_consumption_3", rqHeader.getErrBundle())).doubleValue();
        final long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", rqHeader.getErrBundle());

        CencmbMixConsumosContable cmbMixCon = null;
        for (int i = 0; i < lstGroups.size(); i++) {
            //Ponemos el consumo estimado a cero desde el primer día del mes
            codGroup = ((CenCmbGroups) lstGroups.get(i)).getNCodGrupo();

            // The estimate of the month's rows is reset before accumulating.
            // Because of this, rerunning the same month does not add the estimate twice, and the
            // reset must stay before the day loop.
            strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_MIX = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";
            // The reset query filters by group and month's first day only, with no central
            // condition.
            List lstMixCon = CencmbMixConsumosContable.search(conn, strWhere, "");
            for (int j = 0; j < lstMixCon.size(); j++) {

                cmbMixCon = (CencmbMixConsumosContable) lstMixCon.get(j);
                cmbMixCon.setConsumoEstimado(0);
                cmbMixCon.update(conn);
            }
        }

        // The loop stops once timeIni reaches endDate; on each day every group of the central is
        // handled.
        while (timeIni.getTime() < endDate.getTime()) {
            for (int i = 0; i < lstGroups.size(); i++) {
                codGroup = ((CenCmbGroups) lstGroups.get(i)).getNCodGrupo();

                //Obtenemos la medida PP (de la tabla) e invocamos a la BDI para obtener su valor
                codMeasurePP = getCodMedida(conn, codGroup, "PP");

                // PP measure value of the group over the single day timeIni to timeEnd; a null
                // reply counts as 0, which makes that day's estimate 0.
                valuePP = getValueMedida(conn, rqHeader, codMeasurePP, timeIni, timeEnd, rqHeader.getErrBundle());

                // The measure's unit, or 0 when the measure record is not found; a 0 unit makes
                // applyPCIElemAlmac leave the amount unconverted.
                objMedidas = CenbdmMedidas.read(conn, codMeasurePP);
                lUnidadPP = 0;
                if (objMedidas != null) {
                    lUnidadPP = objMedidas.getCodUnidad();
                }

                strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_ESPECIFICO = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";

                lstCCEE = CencmbCceeContable.search(conn, strWhere, "");

                // Specific consumption of the group for the month; without a row it is 0 and so is
                // every estimate of the group.
                if (lstCCEE.isEmpty()) {
                    valueCE = 0;
                } else {
                    objCceeContable = (CencmbCceeContable) lstCCEE.get(0);
                    valueCE = objCceeContable.getValorConsumoEspecifico();
                }

                // Every mix row of the group for the month is read again each day, so the running
                // ConsumoEstimado below builds on the value written the day before.
                strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_MIX = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";

                lstMix = CencmbMixConsumosContable.search(conn, strWhere, "");

                valConsPrevisto = valuePP * valueCE;

                for (int j = 0; j < lstMix.size(); j++) {
                    CencmbMixConsumosContable cmbMix = (CencmbMixConsumosContable) lstMix.get(j);

                    // A mix row without a percentage gets nothing added that day.
                    if (cmbMix.isNullValorConsumoMix()) {
                        mixPorcentage = 0;
                    } else {
                        mixPorcentage = cmbMix.getValorConsumoMix();
                    }

                    // Example: PP 100 and specific consumption 2.5 give 250; a mix row of 40 then
                    // gets 250 * 40 / 100 = 100 before unit conversion.
                    quantityFuel = valConsPrevisto * mixPorcentage/100;
                    // applyPCIElemAlmac converts the amount when the PP unit differs from the
                    // fuel's consumption unit, and returns 0 when a conversion is needed but no
                    // PCI is found.
                    quantityFuel = applyPCIElemAlmac(conn, cmbMix.getCodCentral(), cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(),
                            cmbMix.getNCombustible(), lUnidadPP, dateRatio, quantityFuel, douConstant1, douConstant2, douConstant3, rqHeader.getErrBundle());

                    // A unit value already on the row is kept; only an empty one is filled, with 0
                    // for the GN subtype, priced later by calculateUnitPriceGas, or the average
                    // economic value otherwise.
                    if (cmbMix.isNullValorUnitConsumo()) {
                        if (cmbMix.getCodSubtipoCombustible() == subtipoGN) {
                            douValuationEconomic = 0;
                        } else {
                            douValuationEconomic = cmbSieCcConsumesValuation.getValuationEconomicAverage(codCentral, cmbMix.getCodTipoCombustible(),
                                    cmbMix.getCodSubtipoCombustible(), cmbMix.getNCombustible());
                        }
                        cmbMix.setValorUnitConsumo(douValuationEconomic);
                    }

                    // Unit and CodTermEn are filled only when the unit is empty, both taken from
                    // the aggregated-level data of the row's type and subtype.
                    if (cmbMix.isNullCodUnidad()) {
                        //obtener unidad física
                        CencmbDatosNivelAgr objDatosNivel = getObjectDatosNivelAgr(conn, cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), codCentral);
                        long lCodUnidadFisica = 0;
                        String codTermEn = "";
                        if (objDatosNivel != null) {
                            lCodUnidadFisica = objDatosNivel.getCodUnidadCon();
                            codTermEn = objDatosNivel.getCodTermEnCon();
                            cmbMix.setCodUnidad(lCodUnidadFisica);
                            cmbMix.setCodTermEn(codTermEn);
                        }
                    }

                    //Tratamiento si el combustible es GASOLEO
                    if (cmbMix.isNullCodSubtipoCombustible() == false &&
                            CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_Gasoleo", rqHeader.getErrBundle()).equals(String.valueOf(cmbMix.getCodSubtipoCombustible()))) {
                        // For the subtype equal to the CMB_Subtype_Gasoleo constant the converted
                        // amount is multiplied by 1000, so 100 becomes 100000; the constant is
                        // read again for every row and day.
                        quantityFuel = quantityFuel * 1000;
                    }
                    // The amount adds to the month total reset before the loop; the same amount is
                    // then written as the day's estimate on the daily row, with the pending
                    // argument 0 leaving that column alone.
                    cmbMix.setConsumoEstimado(cmbMix.getConsumoEstimado() + quantityFuel);
                    cmbMix.update(conn);

                    //Genero Consumos Estimados Diarios
                    generateEstimatedConsumesDialy(conn, cmbMix, CenCmbDate.getDate(timeIni), 0, quantityFuel);
                }
            }
            //Aumentamos un día las fechas
            timeIni = new Timestamp(CenCmbDate.calculaFecha(CenCmbDate.getDate(timeIni), "DIA", 1).getTime());

            // timeEnd follows timeIni to 23:59:59 of the new day, so the next measure query covers
            // exactly that day.
            cal = Calendar.getInstance();
            cal.setTimeInMillis(timeIni.getTime());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);

            timeEnd = new Timestamp(cal.getTime().getTime());
        }
        logger.trace("End generateEstimatedConsumes");
    }

    /**
     * Si la unidad de la medida difiere de la del combustible, convierte la cantidad
     * aplicando el PCI de las existencias del día anterior; sin PCI la cantidad queda a cero
     */
    private double applyPCIElemAlmac(Connection conn, long codCentral, long type, long subtype, long fuel, long lUnidadPP,
                                     Date dateRatio, double quantityFuel, double douConstant1, double douConstant2, double douConstant3, ResourceBundle errBundle) throws Exception {
        CenCmbGomeInterfaceBatch objGomeInterfaceBatch;
        CencmbExistencias objExistencias;
        Long lonCodParametro;
        List lisCalidadExistencias;
        double douPCI = 0;
        // getObjectDatosNivelAgr yields the aggregated row for the type and subtype, or a fallback
        // row; its consumption unit is what the PP unit is compared with.
        CencmbDatosNivelAgr objDatosNivel = getObjectDatosNivelAgr(conn, type, subtype, codCentral);
        boolean bDistinctUnits = true;
        String strWhere = "";
        boolean find = false;
        List lisExistencias;
        final long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errBundle);

        // All storage elements of the central are scanned, but only those whose fuel equals the
        // mix row's fuel are considered.
        List listStorElem = cmbBdiElements.getStorageElementsByCentral(codCentral);
        CenCmbStorageElements cmbStorElem = null;
        for (int i = 0; i < listStorElem.size(); i++) {
            cmbStorElem = (CenCmbStorageElements) listStorElem.get(i);
            if (cmbStorElem.getNCombustible() == fuel) {
                // Conversion applies only when aggregated data exist, the PP unit is known
                // (nonzero) and it differs from that consumption unit. Example: PP unit 5 and
                // consumption unit 5 give false, and the amount comes back as is.
                bDistinctUnits = objDatosNivel != null && lUnidadPP != objDatosNivel.getCodUnidadCon() && lUnidadPP != 0;

                // Storage elements of the GN fuel are never converted, whatever their units.
                if (bDistinctUnits && cmbStorElem.getNCombustible() != combusGN) {
                    find = true;
                    // The PCI is taken from the stock record of the day before dateRatio for this
                    // storage element, then from its quality result under the PCI parameter of the
                    // element's type and subtype.
                    strWhere = "FEC_REGISTRO = TO_DATE('" + CenCmbDate.calculaFecha(dateRatio, "DIA", -1) + "', 'YYYY-MM-DD') " + "AND COD_ELEM_ALMAC = " + cmbStorElem.getNCodElemAlmac();
                    lisExistencias = CencmbExistencias.search(conn, strWhere, null);
                    if (!lisExistencias.isEmpty()) {

                        objGomeInterfaceBatch = new CenCmbGomeInterfaceBatch();
                        Long[] alFuel = {new Long(cmbStorElem.getNTipoCombustible()), new Long(cmbStorElem.getNSubtipoCombustible())};
                        objExistencias = (CencmbExistencias) lisExistencias.get(0);
                        lonCodParametro = objGomeInterfaceBatch.getPciParam(conn, alFuel);
                        // When the interface batch has no PCI parameter for the type and subtype
                        // pair, the fixed parameter code shown is used instead.
                        if (lonCodParametro == null) {
                            lonCodParametro = new Long("123");
                        }

                        strWhere = "N_EXISTENCIAS = " + objExistencias.getNExistencias() + " AND COD_PARAMETRO = " + lonCodParametro;
                        lisCalidadExistencias = CencmbCalidadExistencias.search(conn, strWhere, null);

                        if (!lisCalidadExistencias.isEmpty()) {
                            douPCI = ((CencmbCalidadExistencias) lisCalidadExistencias.get(0)).getResultado();
                            // The first positive PCI over the matching storage elements ends the
                            // search; a zero or missing result lets the next element be tried.
                            if (douPCI > 0) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (find) {
            // find means at least one element needed conversion; with no PCI found the amount
            // becomes 0 and the last query is traced.
            if (douPCI == 0) {
                quantityFuel = 0;
                logger.trace("No se ha encontrado valor para el PCI: " + strWhere);
            } else {
                // Amount / (c1 / (c2 * c3)) / PCI * 1000, which equals amount * c2 * c3 * 1000 /
                // (c1 * PCI). Example with amount 100, c1 4, c2 1, c3 2 and PCI 50: 100 / 2 = 50,
                // 50 / 50 = 1, 1 * 1000 = 1000.
                quantityFuel = (((quantityFuel / (douConstant1 / (douConstant2 * douConstant3))) / douPCI) * 1000);
            }
        }
        // When no matching element needed conversion, the amount comes back unchanged.
        return quantityFuel;
    }

    /**
     * Genera los consumos reales pendientes de autorizar
     *
     * @param conn, Connection
     * @param dateRatio, Date
     * @param rqHeader, CenRqHeaderData
     * @param fechaCorte, Date
     * @param lstConsumes, List
     * @param codCentral, long
     * @param cmbSieCcConsumesValuation, CenCmbSieCcConsumesValuation
     * @param lstDateConsumes, List
     */
    private void generateEstimConsumesPending(Connection conn, Date dateRatio, CenRqHeaderData rqHeader, Date fechaCorte, List lstConsumes, long codCentral,
                                              CenCmbSieCcConsumesValuation cmbSieCcConsumesValuation, List lstDateConsumes) throws Exception {
        logger.trace("Start generateEstimConsumesCalculated");
        String strWhere = "";
        long codGroup = 0;
        long codMeasurePR = 0;
        double valuePR = 0;
        long lUnidadPR = 0;
        long lUnidadConsumo = 0;
        CenbdmMedidas objMedidas = null;
        boolean bDistinctUnits = false;
        List lstCCEE = null;
        double valueCE = 0;
        CencmbCceeContable objCceeContable = null;
        List lstMix = null;
        double valConsPrevisto = 0;
        double quantityFuel = 0;
        double mixPorcentage = 0;
        double douPCI = 0;
        double douConstant1 = 0;
        double douConstant2 = 0;
        double douConstant3 = 0;
        StringBuffer strKey = null;
        CenCmbDailyAccountingSieBatch.DatasQS ldsDatasQS = null;
        long codMeasureConsNoAut = 0;
        double valConsNoAut = 0;
        double douValuationEconomic;

        //timeIni = primer dia del mes
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(CenCmbDate.firstDay(fechaCorte).getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Timestamp timeIni = new Timestamp(cal.getTime().getTime());

        cal = Calendar.getInstance();
        // Pending covers the first of the month at 00:00:00 up to the day before the cut-off at
        // 23:59:59. For a cut-off on the 1st, endDate falls in the previous month, the loop body
        // never runs and only the reset below takes effect.
        cal.setTimeInMillis(CenCmbDate.calculaFecha(fechaCorte, "DIA", -1).getTime());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        Timestamp endDate = new Timestamp(cal.getTime().getTime());

        cal = Calendar.getInstance();
        cal.setTimeInMillis(timeIni.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        Timestamp timeEnd = new Timestamp(cal.getTime().getTime());

        // Groups come from the catalogue again, as in generateEstimatedConsumes.
        List lstGroups = cmbBdiElements.getGroupsByCentral(codCentral);

        douConstant1 = new Double(CenCmbShared.getGlobalCteString(conn, "CMB_calculation_foreseen_consumption_1", rqHeader.getErrBundle())).doubleValue();
        douConstant2 = new Double(CenCmbShared.getGlobalCteString(conn, "CMB_calculation_foreseen_consumption_2", rqHeader.getErrBundle())).doubleValue();
        douConstant3 = new Double(CenCmbShared.getGlobalCteString(conn, "CMB_calculation_foreseen_consumption_3", rqHeader.getErrBundle())).doubleValue();
        final long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", rqHeader.getErrBundle());
        final long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", rqHeader.getErrBundle());

        CencmbMixConsumosContable cmbMixCon = null;
        for (int i = 0; i < lstGroups.size(); i++) {
            //Ponemos el consumo real pendiente a cero desde el primer día del mes
            codGroup = ((CenCmbGroups) lstGroups.get(i)).getNCodGrupo();

            // Pending of the month's rows is reset before accumulating, so a rerun does
            // not double it.
            strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_MIX = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";
            // The reset query filters by group and month's first day only, with no central
            // condition.
            List lstMixCon = CencmbMixConsumosContable.search(conn, strWhere, "");
            for (int j = 0; j < lstMixCon.size(); j++) {

                cmbMixCon = (CencmbMixConsumosContable) lstMixCon.get(j);
                cmbMixCon.setConsumoRealPendiente(0);
                cmbMixCon.update(conn);
            }
        }

        while (timeIni.getTime() < endDate.getTime()) {
            for (int i = 0; i < lstGroups.size(); i++) {
                codGroup = ((CenCmbGroups) lstGroups.get(i)).getNCodGrupo();

                //Obtenemos la medida PD (de la tabla) e invocamos a la BDI para obtener su valor
                codMeasurePR = getCodMedida(conn, codGroup, "PD");

                // PD measure value of the group for the day, 0 when the measure reply is null.
                valuePR = getValueMedida(conn, rqHeader, codMeasurePR, timeIni, timeEnd, rqHeader.getErrBundle());

                objMedidas = CenbdmMedidas.read(conn, codMeasurePR);
                lUnidadPR = 0;
                if (objMedidas != null) {
                    lUnidadPR = objMedidas.getCodUnidad();
                }

                // Specific consumption of the group for the month, 0 when no row exists, which
                // makes every PD-based amount of that group 0.
                strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_ESPECIFICO = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";

                lstCCEE = CencmbCceeContable.search(conn, strWhere, "");

                if (lstCCEE.isEmpty()) {
                    valueCE = 0;
                } else {
                    objCceeContable = (CencmbCceeContable) lstCCEE.get(0);

                    valueCE = objCceeContable.getValorConsumoEspecifico();
                }

                strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_MIX = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";

                lstMix = CencmbMixConsumosContable.search(conn, strWhere, "");

                // Same chain as for the estimate: PD value times the month's specific consumption,
                // then the mix row's percentage over 100.
                valConsPrevisto = valuePR * valueCE;

                for (int j = 0; j < lstMix.size(); j++) {
                    CencmbMixConsumosContable cmbMix = (CencmbMixConsumosContable) lstMix.get(j);

                    if (cmbMix.isNullValorConsumoMix()) {
                        mixPorcentage = 0;
                    } else {
                        mixPorcentage = cmbMix.getValorConsumoMix();
                    }

                    quantityFuel = (valConsPrevisto * mixPorcentage) / 100;

                    // Para los consumos reales pendientes de autorizar se mira si existe consumo real y se calculan
                    //en caso de que lo haya, en otro caso se rellena donde esté el dato no nulo
                    List lisStorageElements = cmbBdiElements.getStorageElementsByCentral(cmbMix.getCodCentral());
                    CenCmbStorageElements objStorageElements = null;
                    // The search below looks for a storage element of the central that has the mix
                    // row's fuel and also appears in the consumption list; with a null list, bFind
                    // stays false and no conversion is tried.
                    boolean bFind = false;
                    int k = 0;
                    int l = 0;
                    douPCI = 0;

                    if (lstConsumes != null) {
                        // Both loops stop once bFind turns true; the loop updates run before the
                        // check, so ldsDatasQS and objStorageElements still hold the matched pair
                        // afterwards.
                        for (; k < lisStorageElements.size() && !bFind; k++) {
                            objStorageElements = (CenCmbStorageElements) lisStorageElements.get(k);

                            for (l = 0; l < lstConsumes.size() && !bFind; l++) {
                                ldsDatasQS = (CenCmbDailyAccountingSieBatch.DatasQS) lstConsumes.get(l);
                                bFind = objStorageElements.getNCombustible() == cmbMix.getNCombustible() && (objStorageElements.getNCodElemAlmac() == ldsDatasQS.getCodElemAlmac());
                            }
                        }
                    }

                    if (bFind) {
                        // The unit of the matched consumption is the reference here, not the
                        // aggregated-level data used by applyPCIElemAlmac.
                        lUnidadConsumo = ldsDatasQS.getCodUnidad();

                        bDistinctUnits = lUnidadPR != lUnidadConsumo && lUnidadPR != 0;

                        // Same previous-day stock and quality lookup and the same formula as
                        // applyPCIElemAlmac, but the first quality result is taken whatever its
                        // value, and a zero or missing PCI sets the amount to 0.
                        if (bDistinctUnits && objStorageElements.getNCombustible() != combusGN) {
                            strWhere = "FEC_REGISTRO = TO_DATE('" + CenCmbDate.calculaFecha(dateRatio, "DIA", -1) + "', 'YYYY-MM-DD') AND " + "COD_ELEM_ALMAC = " + objStorageElements.getNCodElemAlmac();

                            List lisExistencias = CencmbExistencias.search(rqHeader.getConn(), strWhere, "");

                            if (!lisExistencias.isEmpty()) {
                                CenCmbGomeInterfaceBatch objGomeInterfaceBatch = new CenCmbGomeInterfaceBatch();
                                Long[] alFuel = {new Long(objStorageElements.getNTipoCombustible()), new Long(objStorageElements.getNSubtipoCombustible())};
                                CencmbExistencias objExistencias = (CencmbExistencias) lisExistencias.get(0);
                                Long lonCodParametro = objGomeInterfaceBatch.getPciParam(rqHeader.getConn(), alFuel);
                                if (lonCodParametro == null) {
                                    lonCodParametro = new Long("123");
                                }

                                strWhere = "N_EXISTENCIAS = " + objExistencias.getNExistencias() + " AND COD_PARAMETRO = " + lonCodParametro;
                                List lisCalidadExistencias = CencmbCalidadExistencias.search(rqHeader.getConn(), strWhere, null);

                                if (!lisCalidadExistencias.isEmpty()) {
                                    douPCI = ((CencmbCalidadExistencias) lisCalidadExistencias.get(0)).getResultado();
                                }
                            } else {
                                logger.trace("No se ha encontrado valor para el PCI: " + strWhere);
                            }

                            if (douPCI == 0) {
                                quantityFuel = 0;
                                logger.trace("No se ha encontrado valor para el PCI: " + strWhere);
                            } else {
                                quantityFuel = (((quantityFuel / (douConstant1 / (douConstant2 * douConstant3))) / douPCI) * 1000);
                            }
                        }
                    }

                    // valConsNoAut is reset for each mix row, so only the GN branch below passes a
                    // nonzero value to the daily write.
                    valConsNoAut = 0;

                    //Montamos la clave de la tabla hash
                    strKey = new StringBuffer(20);
                    String strType = String.valueOf(cmbMix.getCodTipoCombustible());
                    strKey.append(strType);
                    strKey.append('/').append(String.valueOf(cmbMix.getCodSubtipoCombustible()));
                    strKey.append('/').append(String.valueOf(cmbMix.getNCombustible()));
                    strKey.append('/').append(codGroup);

                    // A day whose key is in lstDateConsumes already has authorized consumption for
                    // this fuel and group, so nothing is added. Other days add the converted PD
                    // amount, or for the GN subtype the non-authorized consumption measure.
                    // Example: with authorized data on day 3 only, days 1, 2 and 4 up to the day
                    // before cut-off get pending amounts.
                    if (!lstDateConsumes.contains(CenCmbDate.getDateString(timeIni) + "-" + strKey.toString())) {
                        // Non-GN branch: scaling by 1000 for the Gasoleo subtype, then unit and
                        // unit value are filled only if empty; this branch does not set CodTermEn.
                        if (cmbMix.getCodSubtipoCombustible() != subtipoGN) {
                            //Tratamiento si el combustible es GASOLEO
                            if (cmbMix.isNullCodSubtipoCombustible() == false &&
                                    CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_Gasoleo", rqHeader.getErrBundle()).equals(String.valueOf(cmbMix.getCodSubtipoCombustible()))) {
                                quantityFuel = quantityFuel * 1000;
                            }

                            // Adds to the month total that was reset to 0 before the day loop.
                            cmbMix.setConsumoRealPendiente(cmbMix.getConsumoRealPendiente() + quantityFuel);

                            if (cmbMix.isNullCodUnidad()) {
                                //obtener unidad física
                                CencmbDatosNivelAgr objDatosNivel = getObjectDatosNivelAgr(conn, cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), codCentral);
                                long lCodUnidadFisica = 0;

                                if (objDatosNivel != null) {
                                    lCodUnidadFisica = objDatosNivel.getCodUnidadCon();
                                    cmbMix.setCodUnidad(lCodUnidadFisica);
                                }
                            }

                            // No GN test is needed here, since this branch already excludes the GN
                            // subtype.
                            if (cmbMix.isNullValorUnitConsumo()) {
                                douValuationEconomic = cmbSieCcConsumesValuation.getValuationEconomicAverage(codCentral, cmbMix.getCodTipoCombustible(),
                                        cmbMix.getCodSubtipoCombustible(), cmbMix.getNCombustible());

                                cmbMix.setValorUnitConsumo(douValuationEconomic);
                            }
                        } else {
                            //Obtenemos la medida de consumo no autorizado del grupo
                            codMeasureConsNoAut = getCodMedidaConsNoAut(conn, codGroup);
                            // For GN the pending amount is the group's non-authorized consumption
                            // measure over the day, taken as it is, with no mix percentage or PCI
                            // conversion.
                            valConsNoAut = getValueMedida(conn, rqHeader, codMeasureConsNoAut, timeIni, timeEnd, rqHeader.getErrBundle());

                            cmbMix.setConsumoRealPendiente(cmbMix.getConsumoRealPendiente() + valConsNoAut);

                            // The GN test inside always holds in this branch, so the unit value
                            // written is 0, left for calculateUnitPriceGas.
                            if (cmbMix.isNullValorUnitConsumo()) {
                                if (cmbMix.getCodSubtipoCombustible() == subtipoGN) {
                                    douValuationEconomic = 0;
                                } else {
                                    douValuationEconomic = cmbSieCcConsumesValuation.getValuationEconomicAverage(codCentral, cmbMix.getCodTipoCombustible(),
                                            cmbMix.getCodSubtipoCombustible(), cmbMix.getNCombustible());
                                }
                                cmbMix.setValorUnitConsumo(douValuationEconomic);
                            }

                            if (cmbMix.isNullCodUnidad()) {
                                //obtener unidad física
                                CencmbDatosNivelAgr objDatosNivel = getObjectDatosNivelAgr(conn, cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), codCentral);
                                long lCodUnidadFisica = 0;
                                String codTermEn = "";

                                if (objDatosNivel != null) {
                                    lCodUnidadFisica = objDatosNivel.getCodUnidadCon();
                                    codTermEn = objDatosNivel.getCodTermEnCon();
                                    cmbMix.setCodUnidad(lCodUnidadFisica);
                                    cmbMix.setCodTermEn(codTermEn);
                                }
                            }
                        }
                        // Both branches save the row once per mix row and day.
                        cmbMix.update(conn);
                    } else {
                        // Adding 0 keeps the month total, but the row is still saved, and
                        // quantityFuel is cleared so the daily call below writes nothing for this
                        // day.
                        cmbMix.setConsumoRealPendiente(cmbMix.getConsumoRealPendiente() + 0);
                        cmbMix.update(conn);
                        quantityFuel = 0;
                    }
                    // GN rows pass the measure value and other rows the converted amount as the
                    // day's pending; generateEstimatedConsumesDialy ignores a 0, so a day without
                    // pending leaves its daily column as it was.
                    if (cmbMix.getCodSubtipoCombustible() == subtipoGN) {
                        generateEstimatedConsumesDialy(conn, cmbMix, CenCmbDate.getDate(timeIni), valConsNoAut, 0);
                    } else {
                        generateEstimatedConsumesDialy(conn, cmbMix, CenCmbDate.getDate(timeIni), quantityFuel, 0);
                    }
                }
            }
            //Aumentamos un día las fechas
            timeIni = new Timestamp(CenCmbDate.calculaFecha(CenCmbDate.getDate(timeIni), "DIA", 1).getTime());

            cal = Calendar.getInstance();
            cal.setTimeInMillis(timeIni.getTime());
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            timeEnd = new Timestamp(cal.getTime().getTime());
        }

        logger.trace("End generateEstimConsumesCalculated");
    }

    /**
     * Actualiza las entradas de la tabla de mix de consumos diarios
     * con los consumos estimados diarios
     *
     * @param conn, Connection
     * @param cmbMixConsCont, CencmbMixConsumosContable
     * @param dateConsume, Date
     * @param conRealPendiente, double
     * @param consumoEstimado, double
     */
    private void generateEstimatedConsumesDialy(Connection conn, CencmbMixConsumosContable cmbMixConsCont, Date dateConsume, double conRealPendiente, double consumoEstimado) throws SQLException, GcgcCorruptedRegisterException {
        CencmbMixConsumosContDia cmbMixDia;
        // The update stamp is the current time, set on the daily row together with the user of the
        // monthly row.
        Date datFechActual = new Date(new java.util.Date().getTime());

        // The daily row is found through the monthly row's id and the exact day.
        String strWhere =
                "N_MIX_CONSUMOS_CONTABLE = " + cmbMixConsCont.getNMixConsumosContable()
                        + " AND FEC_CONSUMO_MIX = TO_DATE('" + CenCmbDate.getDateString(dateConsume) + "', 'YYYY/MM/DD')";

        List listMixDia = CencmbMixConsumosContDia.search(conn, strWhere, "");

        // Only the first matching daily row is updated, and nothing is inserted when none exists.
        if (!listMixDia.isEmpty()) {
            cmbMixDia = (CencmbMixConsumosContDia) listMixDia.get(0);

            cmbMixDia.setFecHorActExtended(datFechActual);
            cmbMixDia.setNUsuario(cmbMixConsCont.getNUsuario());

            // A 0 argument means the column is left alone. Each caller passes 0 for the column it
            // does not fill, so one method serves both pending and estimate.
            if (conRealPendiente != 0) {
                cmbMixDia.setConsumoRealPendiente(conRealPendiente);
            }

            if (consumoEstimado != 0) {
                cmbMixDia.setConsumoEstimado(consumoEstimado);
            }

            // Unit and CodTermEn are copied from the monthly row on every call, so daily rows
            // follow whatever the monthly row holds at this point.
            cmbMixDia.setCodUnidad(cmbMixConsCont.getCodUnidad());
            cmbMixDia.setCodTermEn(cmbMixConsCont.getCodTermEn());

            cmbMixDia.update(conn);
        }
    }

    /**
     * Método que obtiene el precio unitario unitario
     *
     * @param type Tipo de combustible.
     * @param subtype Subtipo de combustible.
     * @param fuel Combustible.
     * @param centralId Identificador de la central.
     * @param lstDeliveriesBySupplier Lista con todas las entregas recibidas.
     * @param rqHeader Objeto que encapsula la cabecera de la petición.
     * @param dateRatio Fecha contable.
     * @param execHilo Indica si se ejecuta desde Hilo.
     * @return Lista cuyo segundo elemento es el precio unitario.
     * @throws BusinessRuleException
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public static List getUnitPrice(long type, long subtype, long fuel, long centralId, List lstDeliveriesBySupplier,
                                    CenRqHeaderData rqHeader, Date dateRatio, boolean execHilo) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        logger.trace("BEGIN getUnitPrice");

        StringBuffer sbWhereUnitPrice = new StringBuffer(1000);
        List lstReturn = new ArrayList();
        double numerador = 0;

        double price = 0;
        Double douQuantity;
        double quantity = 0;
        double totalQuantity = 0;
        Double douPorcen;
        double porcen = 0;
        Connection conn = rqHeader.getConn();

        // The input is [supplier map, total]; each supplier list is [delivered quantity,
        // percentage, consumption share], as built by getDeliveriesBySumin and extended by
        // calculateUnitPriceGas.
        Map hmDelBySupplier = (Map) lstDeliveriesBySupplier.get(0);
        // Here the total is the month's GN consumption set by calculateUnitPriceGas, and it is the
        // divisor of the weighted price.
        totalQuantity = ((Double) lstDeliveriesBySupplier.get(1)).doubleValue();

        //Obtenemos los precios unitarios y tratamos solo con el de tipo ENTRADA
        sbWhereUnitPrice.append("COD_CENTRAL = ").append(centralId).append(" AND COD_TIPO_COMBUSTIBLE = ").append(type);

        // A subtype or fuel of 0 matches rows where the column is null or 0.
        if (subtype == 0) {
            sbWhereUnitPrice.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = 0)");
        } else {
            sbWhereUnitPrice.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtype);
        }

        if (fuel == 0) {
            sbWhereUnitPrice.append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0)");
        } else {
            sbWhereUnitPrice.append(" AND N_COMBUSTIBLE = ").append(fuel);
        }
        // Only price rows of the operation type held in CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES and of
        // the accounting date dateRatio are used.
        sbWhereUnitPrice.append(" AND COD_TIPO_OPERACION = '").append(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle())).append("' AND " + "FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        List lstPrices = CencmbCcPreciosUnitarios.search(conn, sbWhereUnitPrice.toString(), null);

        // With no price rows, a direct request fails with ErrNotExistEconomicValuation, while a
        // run with execHilo true carries on and yields price 0.
        if (lstPrices.isEmpty() && !execHilo) {
            throw new CenBusinessRuleException(100, "1", rqHeader.getErrBundle().getString("ErrNotExistEconomicValuation"));
        }

        for (int i = 0; i < lstPrices.size(); i++) {
            CencmbCcPreciosUnitarios objPrices = (CencmbCcPreciosUnitarios) lstPrices.get(i);

            // Price rows whose supplier had no GN delivery are skipped and keep their stored share
            // and quantity; suppliers without a price row add nothing to the numerator but still
            // count in the total.
            if (hmDelBySupplier.containsKey(String.valueOf(objPrices.getNSumin()))) {
                List lstValues = (List) hmDelBySupplier.get(String.valueOf(objPrices.getNSumin()));

                // A NaN consumption share, which comes from a zero delivery total, counts as 0, so
                // that supplier adds nothing to the numerator.
                douQuantity = (Double) lstValues.get(2);
                if (douQuantity.isNaN()) {
                    quantity = 0;
                } else {
                    quantity = ((Double) lstValues.get(2)).doubleValue();
                }
                numerador += (objPrices.getValor() * quantity);
                douPorcen = (Double) lstValues.get(1);
                if (douPorcen.isNaN()) {
                    porcen = 0;
                } else {
                    porcen = ((Double) lstValues.get(1)).doubleValue();
                }

                // Each matched price row stores the supplier's delivery percentage and consumption
                // share.
                objPrices.setPorcentajeReparto(porcen);
                objPrices.setCantidad(quantity);
                objPrices.update(rqHeader.getConn());
            }
        }

        // Evitamos division entre 0
        if (totalQuantity > 0) {
            try{
            // Weighted average: sum of unit price times consumption share, divided by total
            // consumption; when the total is not positive the price stays 0.
            price = numerador / totalQuantity;
            }catch(Exception e){
                Log.getInstance().trace("Uno o los dos valores es NaN, puede que las ent/con sean CERO");
            }
        }

        // Index 0 is an empty string and index 1 the price; calculateUnitPriceGas reads only index
        // 1.
        lstReturn.add("");
        lstReturn.add(new Double(price));
        logger.trace("END getUnitPrice");
        return lstReturn;
    }

    /**
     * Método que inserta en la BBDD los consumos registrados en la tabla hash
     *
     * @param conn, Connection,
     * @param centralId, long
     * @param dateRatio, Date
     * @param hmConsumes, Map
     */
    private void insertConsumeData(Connection conn, long centralId, Date dateRatio, Map hmConsumes) throws Exception {
        logger.trace("BEGIN insertConsumeData");

        StringBuffer sbWhere = new StringBuffer(1000);
        StringTokenizer stTokens;
        CencmbMixConsumosContable obj;
        long groupId, fuel, type, subtype;
        double quantity, price;
        List lstValues;
        List lstMixConsum;
        long codUnidad = 0;
        String key;

        // Each key of the map yields at most one monthly row update.
        for (Iterator iter = hmConsumes.keySet().iterator(); iter.hasNext(); ) {
            key = (String) iter.next();
            lstValues = (List) hmConsumes.get(key);
            quantity = ((Double) lstValues.get(0)).doubleValue();
            price = ((Double) lstValues.get(1)).doubleValue();
            codUnidad = ((Long) lstValues.get(2)).longValue();

            // Splits the key built in calculateConsumptions back into type, subtype, fuel and
            // group, in that order; "2/0/7/15" gives 2, 0, 7 and 15.
            stTokens = new StringTokenizer(key, "/");
            type = Long.parseLong(stTokens.nextToken());
            subtype = Long.parseLong(stTokens.nextToken());
            fuel = Long.parseLong(stTokens.nextToken());
            groupId = Long.parseLong(stTokens.nextToken());

            //Buscamos en la BBDD
            sbWhere = new StringBuffer(1000);
            sbWhere.append("COD_CENTRAL = ").append(centralId).append(" AND " + "COD_TIPO_COMBUSTIBLE = ").append(type);

            if (subtype == 0) {
                sbWhere.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR " + "COD_SUBTIPO_COMBUSTIBLE = 0)");
            } else {
                sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtype);
            }

            if (fuel == 0) {
                sbWhere.append(" AND (N_COMBUSTIBLE IS NULL OR N_COMBUSTIBLE = 0)");
            } else {
                sbWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
            }

            sbWhere.append(" AND COD_GRUPO = ").append(groupId).append(" AND " + "FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

            lstMixConsum = CencmbMixConsumosContable.search(conn, sbWhere.toString(), null);

            //Actualizar info de la tabla de mix de consumos
            if (!lstMixConsum.isEmpty()) {
                obj = (CencmbMixConsumosContable) lstMixConsum.get(0);
                // Authorized quantity, unit value and unit are overwritten, not added, so a rerun
                // writes the same values; only the first matching monthly row is updated and none
                // is created.
                obj.setConsumoRealAutorizado(quantity);
                obj.setValorUnitConsumo(price);
                obj.setCodUnidad(codUnidad);
                // CodTermEn comes from the aggregated-level data; when that lookup returns null
                // the row keeps its current value.
                CencmbDatosNivelAgr objDatosNivel = getObjectDatosNivelAgr(conn, type, subtype, centralId);
                if (objDatosNivel != null) {
                    obj.setCodTermEn(objDatosNivel.getCodTermEnCon());
                }
                obj.update(conn);
            }
        }
        logger.trace("END insertConsumeData");
    }

    private long getCodMedida(Connection conn, long codGrupo, String strIdentificador) throws Exception {
        long value = 0;
        // The measure is found by group, identifier ("PP" or "PD" from the callers) and
        // secElementos, so it depends on calculateConsumesDatas having set that field; 0 is
        // returned when no row matches.
        String strWhere = "COD_GRUPO = " + codGrupo + " AND IDENTIFICADOR_MEDIDA = " + "'" + strIdentificador + "' AND ID_SECUENCIAL_ELEMENTOS = " + secElementos;
        List lstEnergiaMedidas = CencmbEnergiaMedidas.search(conn, strWhere, "");
        if (!lstEnergiaMedidas.isEmpty()) {
            value = ((CencmbEnergiaMedidas) lstEnergiaMedidas.get(0)).getCodMedida();
        }
        return value;
    }

    private long getCodMedidaConsNoAut(Connection conn, long codGrupo) throws Exception {
        long value = 0;
        String strWhere = "COD_GRUPO = " + codGrupo;
        List lstConsumosMedidas = CencmbConsumosMedidas.search(conn, strWhere, "");
        if (!lstConsumosMedidas.isEmpty()) {
            // The first consumption-measure row of the group supplies its TotalEnergiaLinea, which
            // the caller uses as a measure code; 0 when the group has none.
            value = ((CencmbConsumosMedidas) lstConsumosMedidas.get(0)).getTotalEnergiaLinea();
        }
        return value;
    }

    private double getValueMedida(Connection conn, CenRqHeaderData rqHeader, long codMeasure, Timestamp timeIni,
                                  Timestamp endDate, ResourceBundle errorBundle) throws Exception {
        // The request's bundle is kept and put back after the call, so any bundle getMeasureValue
        // sets on rqHeader does not reach later steps; the errorBundle argument is what the call
        // itself receives.
        ResourceBundle errBundle = rqHeader.getErrBundle();
        Double douValue = (new CenCmbInterfazBdm()).getMeasureValue(codMeasure, timeIni, endDate, rqHeader, conn, errorBundle);
        rqHeader.setErrBundle(errBundle);
        double value = 0;
        // A null value from the measure interface is read as 0.
        if (douValue != null) {
            value = douValue.doubleValue();
        }
        return value;
    }

    public static CencmbDatosNivelAgr getObjectDatosNivelAgr(Connection conn, long codTipoCombustible, long codSubtipoCombustible, long codCentral) throws SQLException {
        CencmbDatosNivelAgr cmbDatosNivelAgr = null;
        String strWhere = "COD_TIPO_COMBUSTIBLE = " + codTipoCombustible;

        //Datos agregados de la central o sin central asignada
        strWhere += " AND (COD_CENTRAL_AGR=" + codCentral + " OR COD_CENTRAL_AGR IS NULL)";

        // Rows of this central and rows with no central are searched together, in whatever order
        // the search returns them.
        List lstDatosNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere, "");

        for (int i = 0; i < lstDatosNivelAgr.size(); i++)
        {
            cmbDatosNivelAgr = (CencmbDatosNivelAgr) lstDatosNivelAgr.get(i);

            // The first row with no subtype or with the requested subtype is returned. If none
            // matches, the loop leaves the last row read in the variable and that row is returned;
            // with no rows at all the result is null.
            if (cmbDatosNivelAgr.isNullCodSubtipoCombustible() || cmbDatosNivelAgr.getCodSubtipoCombustible() == codSubtipoCombustible) {
                break;
            }
        }

        return cmbDatosNivelAgr;
    }

    /**
     * Borra las informaciones de los consumos reales autorizados y consumos previstos
     *
     * @param codCentral, long
     * @param conn, Connection
     * @param dateRatio, Date
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    public static void deleteConsumesDatas(long codCentral, Connection conn, Date dateRatio) throws SQLException, GcgcCorruptedRegisterException {
        List lstMixConsumosContable = null;
        CencmbMixConsumosContable obj;
        StringBuffer sbWhere = new StringBuffer(1000);

        //Query para borrar consumos mensuales
        sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND " + "FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        //Encuentra el/los registro/s con los datos de los consumos reales autorizados
        lstMixConsumosContable = CencmbMixConsumosContable.search(conn, sbWhere.toString(), null);

        //Borra los consumos
        for (int i = 0; i < lstMixConsumosContable.size(); i++) {

            obj = (CencmbMixConsumosContable) lstMixConsumosContable.get(i);

            // Rows are kept and only the computed columns are set to null, so the update-only
            // writers in this class still find them on the next run.
            obj.setNullConsumoRealAutorizado();

            obj.setNullConsumoRealPendiente();

            obj.setNullConsumoEstimado();

            obj.setNullValorUnitConsumo();

            obj.setNullCodUnidad();
            obj.setNullCodTermEn();

            obj.update(conn);
        }

        //Query para borrar consumos diarios
        sbWhere = new StringBuffer();

        // Daily rows are matched by month: TRUNC to 'MONTH' equals dateRatio only when dateRatio
        // is a first day, just as the monthly query above needs the month's first day.
        sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND TRUNC(FEC_CONSUMO_MIX, 'MONTH')").append(" = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        //Encuentra el/los registro/s con los datos de los consumos reales autorizados
        lstMixConsumosContable = CencmbMixConsumosContDia.search(conn, sbWhere.toString(), null);

        //Borra los consumos
        for (int i = 0; i < lstMixConsumosContable.size(); i++) {

            CencmbMixConsumosContDia obj2 = (CencmbMixConsumosContDia) lstMixConsumosContable.get(i);

            obj2.setNullConsumoRealAutorizado();

            obj2.setNullConsumoRealPendiente();

            obj2.setNullConsumoEstimado();

            obj2.setNullValorUnitConsumo();

            obj2.setNullCodUnidad();
            obj2.setNullCodTermEn();

            obj2.update(conn);
        }
    }

    /**
     * Borra las entregas estimadas
     *
     * @param codCentral, long
     * @param conn, Connection
     * @param dateRatio, Date
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    public static void deleteEstimDeliveriesDatas(long codCentral, Connection conn, Date dateRatio) throws SQLException, GcgcCorruptedRegisterException {
        List lstEntregasContable = null;
        List lstPreciosUnitarios = null;
        CencmbEntregasContable obj;
        CencmbCcPreciosUnitarios objUnitarios;
        StringBuffer sbWhere = new StringBuffer(1000);

        //Query para obtener las entregas contables
        sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND " + "FECHA_ENTREGA_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        //Encuentra el/los registro/s con los datos de las entregas contables
        lstEntregasContable = CencmbEntregasContable.search(conn, sbWhere.toString(), null);

        //Borra las entregas estimadas
        for (int i = 0; i < lstEntregasContable.size(); i++) {
            obj = (CencmbEntregasContable) lstEntregasContable.get(i);
            // Accounting delivery rows of the central and date are deleted outright, unlike the
            // mix rows, which are only nulled.
            obj.delete(conn);
        }

        //Query para borrar las entregas estimadas en la tabla de precios unitarios
        sbWhere = new StringBuffer();
        // Price rows of every operation type for the central and date are selected here.
        sbWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FEC_CONTABLE = ").append(" TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

        //Encuentra el/los registro/s con los datos de los precios unitarios
        lstPreciosUnitarios = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), null);

        //Anula la cantidad y el valor estimados
        for (int i = 0; i < lstPreciosUnitarios.size(); i++) {
            objUnitarios = (CencmbCcPreciosUnitarios) lstPreciosUnitarios.get(i);

            // Price rows stay; only their estimated quantity and value are nulled, so the supplier
            // prices remain for getUnitPrice.
            objUnitarios.setNullCantidadEstimada();
            objUnitarios.setNullValorEstimado();

            objUnitarios.update(conn);
        }
    }
}
