package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityConsumes;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbTestCalidadNivelAgr;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Calculo de la calidad de los consumos y de los elementos de almacenamiento de un ratio.
 */
public class CenCmbCalculateQualityConsumesRatios {

    /**
     * Metodo : calculateQualityConsumes
     * <BR>
     * Descripcion: Metodo que calcula la calidad por parametro de todo un ratio. Para ello intervienen las calidades de las compras,
     * las de los consumos y las existencias.
     * @param conn connection JDBC
     * @param nRatiosConsumo long ratio
     * @param codAlmacen long
     * @param codTipoCombustible long
     * @param codSubtipoCombustible long
     * @param nCombustible long
     * @param aggrLevel long con la unidad del nivel de agregacion
     * @param codEmpresa long
     * @param criterioCalidad String (CCM,CMC,CEA,INM,SGC,SLM,CEL)
     * @param vecFirstSimpleConsumes Vector de objetos CencmbConsumos del primer nivel de agregacion
     * @param vecFirstMixConsumes Vector de objetos CencmbConsumosCombMezcla del primer nivel de agregacion
     * @param vecLastSimpleConsumes Vector de objetos CencmbConsumos del ultimo nivel de agregacion
     * @param vecLastMixConsumes Vector de objetos CencmbConsumosCombMezcla del ultimo nivel de agregacion
     * @param vecPenulSimpleConsumes Vector de objetos CencmbConsumos del penultimo nivel de agregacion (se restan)
     * @param vecPenulMixConsumes Vector de objetos CencmbConsumosCombMezcla del penultimo nivel de agregacion (se restan)
     * @param qualityPurchases CenCmbRatiosQuality de las compras del ratio o del nivel de agregacion
     * @param hasQualityStorageElem Hashtable con la calidad de los elementos de almacenamiento
     * @param hasFactorQualityStorageElem Hashtable con el factor de calidad de los elementos de almacenamiento
     * @param humidityParam long con el codigo del parametro de humedad
     * @param paramUnits Hashtable [codParametro]=unidad. Se devuelven las unidades de los parametros envueltos en el ratio pudiendo venir
     *        vacío.
     * @param errorBundle <code>ResourceBundle</code> para los mensajes de error
     * @param nUsuario long usuario
     * @param datToday Date fecha del sistema
     * @param rq <code>Request</code> peticion del usuario
     * @param lSequence long identificador de la ejecucion
     * @return Arrays de:
     *         - Hastable con el resultado de cada parámetro en calidad de consumo
     *         - Hastable con el factor de humedad de cada parámetro
     * @exception SQLException
     * @exception BusinessRuleException
     * @exception Exception  
     */
    public Hashtable[] calculateQualityConsumes(Connection conn,
            long nRatiosConsumo,
            long codAlmacen,
            long codTipoCombustible,
            long codSubtipoCombustible,
            long nCombustible,
            long aggrLevel,
            long codEmpresa,
            String criterioCalidad,
            Vector vecFirstSimpleConsumes,
            Vector vecFirstMixConsumes,
            Vector vecLastSimpleConsumes,
            Vector vecLastMixConsumes,
            Vector vecPenulSimpleConsumes,
            Vector vecPenulMixConsumes,
            CenCmbRatiosQuality qualityPurchases,
            Hashtable hasQualityStorageElem, Hashtable hasFactorQualityStorageElem,
            long humidityParam,
            Hashtable paramUnits,
            ResourceBundle errorBundle,
            long nUsuario, Date datToday,
            Request rq, long lSequence) throws SQLException, BusinessRuleException, Exception {
        // The quality of each parameter is built from the first-level and last-level consumes,
        // minus the penultimate-level ones. For example, with factor 1: first 100 at value 10,
        // last 200 at value 12 and penultimate 120 at value 11 give (1000 + 2400 - 1320) / (100 +
        // 200 - 120) = 11.56. All accumulators are keyed by the Long parameter code.
        Hashtable hasQualityConsumes = new Hashtable();
        Hashtable hasFactorQualityConsumes = new Hashtable();
        Hashtable[] paramInfo = new Hashtable[2];

        Hashtable hasValueXQuantityXFactor = new Hashtable();
        Hashtable hasQuantityXFactor = new Hashtable();
        Hashtable hasQuantityXFactorAvgHF = new Hashtable();
        Hashtable hasQuantityAvgHF = new Hashtable();

        int i = -1;
        CencmbConsumos objConsumos = null;
        CencmbConsumosCombMezcla objSimpleMixFuel = null;

        Log log = Log.getInstance();

        log.trace("BEGIN calculateQualityConsumes");

        // obtener la central del almacen
        CenCmbBdiElements refBDIElements = CenCmbBdiElements.getInstance(codEmpresa);

        long lCodCentral = refBDIElements.getCodCentralByStore(codAlmacen);

        // comprobar si hay parametros de calidad definidos para el nivel de agregacion
        if (!areThereObligatedParameters(conn, aggrLevel, codTipoCombustible, codSubtipoCombustible, codEmpresa, errorBundle, lCodCentral)) {
            // When the aggregation level has no test quality parameters, no consume is read and
            // both returned tables are empty. Callers then get no parameters at all, not zeros.
            paramInfo[0] = hasQualityConsumes;
            paramInfo[1] = hasFactorQualityConsumes;
            return paramInfo;
        }

        // para cada super-consumo simple 	
        for (i = 0; i < vecFirstSimpleConsumes.size(); i++) {
            objConsumos = (CencmbConsumos) vecFirstSimpleConsumes.get(i);
            calcSummatoriesQuality(conn, nRatiosConsumo, codAlmacen, codTipoCombustible,
                    codSubtipoCombustible, nCombustible, objConsumos.getNConsumos(),
                    objConsumos.getCodTipoCalidad(), criterioCalidad, objConsumos.getCantidad(), qualityPurchases,
                    hasQualityStorageElem, hasFactorQualityStorageElem,
                    true, false, humidityParam, hasValueXQuantityXFactor,
                    hasQuantityXFactor, hasQuantityXFactorAvgHF, hasQuantityAvgHF, paramUnits,
                    errorBundle,
                    rq, lSequence);
        }

        objConsumos = null;

        // para cada super-consumo mezcla		  
        for (i = 0; i < vecFirstMixConsumes.size(); i++) {
            objSimpleMixFuel = (CencmbConsumosCombMezcla) vecFirstMixConsumes.get(i);
            calcSummatoriesQuality(conn, nRatiosConsumo, codAlmacen, codTipoCombustible,
                    codSubtipoCombustible, nCombustible, objSimpleMixFuel.getNConsumosCombMezcla(),
                    objSimpleMixFuel.getCodTipoCalidad(), criterioCalidad, objSimpleMixFuel.getCantidad(), qualityPurchases,
                    hasQualityStorageElem, hasFactorQualityStorageElem,
                    false, false, humidityParam,
                    hasValueXQuantityXFactor, hasQuantityXFactor, hasQuantityXFactorAvgHF, hasQuantityAvgHF, paramUnits,
                    errorBundle,
                    rq, lSequence);
        }

        objSimpleMixFuel = null;

        // para cada super-consumo simple 	
        for (i = 0; i < vecLastSimpleConsumes.size(); i++) {
            objConsumos = (CencmbConsumos) vecLastSimpleConsumes.get(i);
            calcSummatoriesQuality(conn, nRatiosConsumo, codAlmacen, codTipoCombustible,
                    codSubtipoCombustible, nCombustible, objConsumos.getNConsumos(),
                    objConsumos.getCodTipoCalidad(), criterioCalidad, objConsumos.getCantidad(), qualityPurchases,
                    hasQualityStorageElem, hasFactorQualityStorageElem,
                    true, false, humidityParam, hasValueXQuantityXFactor,
                    hasQuantityXFactor, hasQuantityXFactorAvgHF, hasQuantityAvgHF, paramUnits,
                    errorBundle,
                    rq, lSequence);
        }

        objConsumos = null;

        // para cada super-consumo mezcla		  
        for (i = 0; i < vecLastMixConsumes.size(); i++) {
            objSimpleMixFuel = (CencmbConsumosCombMezcla) vecLastMixConsumes.get(i);
            calcSummatoriesQuality(conn, nRatiosConsumo, codAlmacen, codTipoCombustible,
                    codSubtipoCombustible, nCombustible, objSimpleMixFuel.getNConsumosCombMezcla(),
                    objSimpleMixFuel.getCodTipoCalidad(), criterioCalidad, objSimpleMixFuel.getCantidad(), qualityPurchases,
                    hasQualityStorageElem, hasFactorQualityStorageElem,
                    false, false, humidityParam,
                    hasValueXQuantityXFactor, hasQuantityXFactor, hasQuantityXFactorAvgHF, hasQuantityAvgHF, paramUnits,
                    errorBundle,
                    rq, lSequence);
        }

        objSimpleMixFuel = null;

        // para cada super-consumo simple del penultimo nivel (se resta)
        for (i = 0; i < vecPenulSimpleConsumes.size(); i++) {
            // The penultimate-level consumes are accumulated with booSubtract true, so they are
            // taken out of the sums.
            objConsumos = (CencmbConsumos) vecPenulSimpleConsumes.get(i);
            calcSummatoriesQuality(conn, nRatiosConsumo, codAlmacen, codTipoCombustible,
                    codSubtipoCombustible, nCombustible, objConsumos.getNConsumos(),
                    objConsumos.getCodTipoCalidad(), criterioCalidad, objConsumos.getCantidad(), qualityPurchases,
                    hasQualityStorageElem, hasFactorQualityStorageElem,
                    true, true, humidityParam, hasValueXQuantityXFactor,
                    hasQuantityXFactor, hasQuantityXFactorAvgHF, hasQuantityAvgHF, paramUnits,
                    errorBundle,
                    rq, lSequence);
        }

        objConsumos = null;

        // para cada super-consumo mezcla del penultimo nivel (se resta)
        for (i = 0; i < vecPenulMixConsumes.size(); i++) {
            objSimpleMixFuel = (CencmbConsumosCombMezcla) vecPenulMixConsumes.get(i);
            calcSummatoriesQuality(conn, nRatiosConsumo, codAlmacen, codTipoCombustible,
                    codSubtipoCombustible, nCombustible, objSimpleMixFuel.getNConsumosCombMezcla(),
                    objSimpleMixFuel.getCodTipoCalidad(), criterioCalidad, objSimpleMixFuel.getCantidad(), qualityPurchases,
                    hasQualityStorageElem, hasFactorQualityStorageElem,
                    false, true, humidityParam,
                    hasValueXQuantityXFactor, hasQuantityXFactor, hasQuantityXFactorAvgHF, hasQuantityAvgHF, paramUnits,
                    errorBundle,
                    rq, lSequence);
        }
        objSimpleMixFuel = null;

        // calcular la calidad media ponderada de cada parametro
        Enumeration enuCodParametro = hasValueXQuantityXFactor.keys();
        Long lonCodParametro = null;
        double douValueXQuantityXFactor = 0;
        double douQuantityXFactor = 0;

        while (enuCodParametro.hasMoreElements()) {
            lonCodParametro = (Long) enuCodParametro.nextElement();
            douValueXQuantityXFactor = ((Double) hasValueXQuantityXFactor.get(lonCodParametro)).doubleValue();
            douQuantityXFactor = ((Double) hasQuantityXFactor.get(lonCodParametro)).doubleValue();
            // This is the factor-weighted mean, sum(value x quantity x factor) / sum(quantity x
            // factor). A zero weight gives 0 instead of a division; that happens, for instance,
            // when the subtracted penultimate quantity cancels the rest exactly.
            if (douQuantityXFactor == 0) {
                hasQualityConsumes.put(lonCodParametro, new Double(0));
            } else {
                hasQualityConsumes.put(lonCodParametro, new Double(douValueXQuantityXFactor / douQuantityXFactor));
            }
            // por defecto el factor de humedad de los consumos es 1
            hasFactorQualityConsumes.put(lonCodParametro, new Double(1));
        }

        // This loop must run after the previous one. It overwrites the default factor of 1 with
        // the quantity-weighted mean factor for every parameter that went into the humidity sums.
        // It also adds a factor for parameters that had only null results. For example, 100 at 0.9
        // and 50 at 0.8 give (90 + 40) / 150 = 0.8667. A net quantity of 0 keeps the factor at 1.
        double douQuantityXFactorAvgHF = 0;
        double douQuantityAvgHF = 0;
        enuCodParametro = hasQuantityXFactorAvgHF.keys();
        while (enuCodParametro.hasMoreElements()) {
            lonCodParametro = (Long) enuCodParametro.nextElement();
            douQuantityXFactorAvgHF = ((Double) hasQuantityXFactorAvgHF.get(lonCodParametro)).doubleValue();
            douQuantityAvgHF = ((Double) hasQuantityAvgHF.get(lonCodParametro)).doubleValue();

            if (douQuantityAvgHF == 0) {
                hasFactorQualityConsumes.put(lonCodParametro, new Double(1));
            } else {
                hasFactorQualityConsumes.put(lonCodParametro, new Double(douQuantityXFactorAvgHF / douQuantityAvgHF));
            }
        }

        paramInfo[0] = hasQualityConsumes;
        paramInfo[1] = hasFactorQualityConsumes;

        log.trace("END calculateQualityConsumes");
        return paramInfo;
    }


    /**
     * Metodo : areThereObligatedParameters
     * <BR>
     * Descripcion: Metodo que mira si hay parametros de calidad definidos para el nivel de agregacion del tipo de combustible/subtipo recibido
     * @param conn Connection
     * @param aggrLevel long con la unidad del nivel de agregacion
     * @param codTipoCombustible long 
     * @param codSubtipoCombustible long 
     * @param codEmpresa long
     * @param errorBundle <code>ResourceBundle</code> para los mensajes de error
     * @param lCodCentral long con el código de la central del almacen
     * @return boolean true si hay parametros de calidad definidos
     * @exception SQLException
     * @exception BusinessRuleException
     *  
     */
    private boolean areThereObligatedParameters(Connection conn,
            long aggrLevel,
            long codTipoCombustible,
            long codSubtipoCombustible,
            long codEmpresa,
            ResourceBundle errorBundle, long lCodCentral) throws SQLException, BusinessRuleException {

        Log log = Log.getInstance();

        log.trace("BEGIN areThereObligatedParameters");

        // obtener los datos
        CenCmbCommonProcessRatios common = new CenCmbCommonProcessRatios();

        CencmbDatosNivelAgr objDatosNivelAgr = common.getDatosNivelAgr(conn,
                aggrLevel,
                codTipoCombustible,
                codSubtipoCombustible,
                codEmpresa,
                errorBundle, lCodCentral);

        // The aggregation level row is read first; its id selects the test quality rows.
        String strWhere = "N_DATOS_NIVEL_AGR=" + objDatosNivelAgr.getNDatosNivelAgr();

        Vector vecTestCalidadNivelAgr = CencmbTestCalidadNivelAgr.search(conn, strWhere, null);

        boolean booReturn;
        // A single row is enough for the parameters to count as defined.
        if (vecTestCalidadNivelAgr.size() == 0) {
            booReturn = false;
        } else {
            booReturn = true;
        }

        log.trace("END areThereObligatedParameters");

        return booReturn;
    }


    /**
     * Metodo : calcSummatoriesQuality
     * <BR>
     * Descripcion: Metodo que acumula la calidad de un consumo pudiendo ser el de un consumo simple o de una mezcla. Para ello interviene la
     * calidad de los elementos de almacenamiento, el de las compras y el del consumo
     * @param conn Connection
     * @param nRatiosConsumo long
     * @param codAlmacen long con el almacén
     * @param codTipoCombustible long codigo del tipo de combustible
     * @param codSubtipoCombustible long codigo del subtipo de combustible
     * @param nCombustible long código del combustible
     * @param nConsumos long nConsumos (consumo simple) o nConsumosCombMezcla (mezcla)
     * @param codTipoCalidad String con el tipo de calidad del consumo
     * @param criterioCalidad String con el criterio de calidad
     * @param douQuantityCons double con la cantidad del consumo
     * @param qualityPurchase CenCmbRatiosQuality de las compras del ratio o del nivel de agregacion
     * @param hasQualityStorageElem Hastable con la calidad de los elementos de almacenamiento
     * @param hasFactorQualityStorageElem Hastable con el factor de calidad de los elementos de almacenamiento
     * @param booSimple boolean true si es consumo simple, false si es mezcla
     * @param booSubtract boolean true si se resta en lugar de sumar
     * @param humidityParam long con el código del parametro de humedad
     * @param hasValueXQuantityXFactor      // para calcular el resultado de cada parametro
     * @param hasQuantityXFactor            // para calcular el resultado de cada parametro
     * @param hasQuantityXFactorAvgHF       // para el factor de humedad
     * @param hasQuantityAvgHF              // para el factor de humedad
     * @param hasParamUnits Hashtable [codParametro]=unidad con las unidades de los parametros
     * @param errorBundle <code>ResourceBundle</code> para los mensajes de error
     * @param rq <code>Request</code> peticion del usuario
     * @param lSequence long identificador de la ejecucion
     * @exception SQLException
     * @exception BusinessRuleException
     * @exception Exception
     */
    private void calcSummatoriesQuality(Connection conn,
            long nRatiosConsumo,
            long codAlmacen,
            long codTipoCombustible,
            long codSubtipoCombustible,
            long nCombustible,
            long nConsumos,
            String codTipoCalidad,
            String criterioCalidad,
            double douQuantityCons,
            CenCmbRatiosQuality qualityPurchase,
            Hashtable hasQualityStorageElem, Hashtable hasFactorQualityStorageElem,
            boolean booSimple, boolean booSubtract, long humidityParam,
            Hashtable hasValueXQuantityXFactor, // para calcular el resultado de cada parametro
            Hashtable hasQuantityXFactor, // para calcular el resultado de cada parametro
            Hashtable hasQuantityXFactorAvgHF, Hashtable hasQuantityAvgHF, // para el factor de humedad
            Hashtable hasParamUnits,
            ResourceBundle errorBundle,
            Request rq, long lSequence) throws BusinessRuleException, SQLException, Exception {
        // The source of quality depends on codTipoCalidad and criterioCalidad. A type that matches
        // none of the branches adds nothing for this consume. The consume quantity weights every
        // parameter of the chosen source.
        CenCmbRatiosQuality qualityConsume = null;
        CencmbCalidadConsumos cmbCalidadConsumos = null;
        CencmbCalidadRatios cmbCalidadRatios = null;
        Long codParametro = null;
        boolean isEstimated = false;

        Log log = Log.getInstance();

        log.trace("BEGIN calcSummatoriesQuality");

        if (codTipoCalidad.equals("CEA") || (criterioCalidad.equals("CEL") && booSimple)) {
            // The storage element quality is used for type CEA, and for every simple consume when
            // the criterion is CEL whatever its type. Mixes under CEL follow their own type. A
            // storage value of 0 is passed as a null result, so it is left out of the value sums.
            // The humidity flag here is whether the storage element table contains the humidity
            // parameter.
            codParametro = null;
            // para cada parametro suma la cantidad x calidad x factor humedad de los elementos de almacenamiento
            Enumeration enuCodParametro = hasQualityStorageElem.keys();

            while (enuCodParametro.hasMoreElements()) {
                codParametro = (Long) enuCodParametro.nextElement();
                addValueQuantityFactor(codParametro.longValue(),
                        ((Long) hasParamUnits.get(codParametro)).longValue(),
                        ((Double) hasQualityStorageElem.get(codParametro)).doubleValue(),
                        hasQualityStorageElem.get(codParametro) == null || ((Double) hasQualityStorageElem.get(codParametro)).doubleValue() == 0,
                        douQuantityCons,
                        // factor de humedad
                        ((Double) hasFactorQualityStorageElem.get(codParametro)).doubleValue(),
                        hasQualityStorageElem.containsKey(new Long(humidityParam)), booSubtract,
                        hasValueXQuantityXFactor,
                        hasQuantityXFactor,
                        hasQuantityXFactorAvgHF,
                        hasQuantityAvgHF,
                        hasParamUnits);
            }
        } else if (codTipoCalidad.equals("INM") || codTipoCalidad.equals("SLM") || codTipoCalidad.equals("SGC") || codTipoCalidad.equals("CMC")) {
            // recuperar calidad del consumo
            qualityConsume = getQualityConsume(conn, nConsumos, booSimple, humidityParam);
            // For INM, SLM, SGC and CMC the consume's own analysis is used.
            int size = qualityConsume.size();

            // Obtenemos las calidades estimadas del consumo en caso de que no las haya. Esta estimacion se graba en BBDD.
            if (size == 0) {
                // When the consume has no analysis, estimation is allowed only if this user
                // parameter returns "S". Otherwise the calculation stops with consumeErrNoQuality.
                String strActive = CenCmbParamFuncComb.getParamStringByUser(conn,
                        rq.getUser().getId(),
                        "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS",
                        errorBundle);

                if (!"S".equals(strActive)) {
                    throw new BusinessRuleException(errorBundle.getString("consumeErrNoQuality"), 1L);

                }

                // Para registrar el aviso si no esta ya registrado
                Pool dbPool = Pool.getInstance();
                CencmbProcesos objCencmbProcesos;

                // Obtiene el IdSecuencialElementos
                CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
                long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();

                // The warning is written on a separate pooled connection that has its own commit.
                // It therefore stays recorded whatever happens later to the work on conn, and
                // nothing on conn is committed here.
                Connection connProcess = dbPool.getConnection("dbcencom", "CenCmbCalculateQualityConsumesRatios.class");
                try {
                    connProcess.setAutoCommit(false);
                    // Only one warning with this text is stored per execution id lSequence,
                    // however many consumes end up estimated.
                    if (!CenCmbGeneralCalc.existMessageOnProcessTable(lSequence,
                            CenCmbError.getString(errorBundle, "ratioWarningConsQualityEstimated"), connProcess)) {
                        objCencmbProcesos = new CencmbProcesos();
                        objCencmbProcesos.newId(connProcess);
                        objCencmbProcesos.setNUsuario(rq.getUser().getId());
                        objCencmbProcesos.setFecHorAct(new Date((new java.util.Date()).getTime()));
                        objCencmbProcesos.setTipoProceso("RAT");
                        objCencmbProcesos.setFechaTs(new Timestamp((new java.util.Date()).getTime()));
                        objCencmbProcesos.setDescripcion(CenCmbError.getString(errorBundle, "ratioWarningConsQualityEstimated"));
                        objCencmbProcesos.setIdEjec(lSequence);
                        objCencmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
                        objCencmbProcesos.insert(connProcess);
                        connProcess.commit();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    throw e;
                } finally {
                    // The rollback also runs after a successful commit, where nothing is left to
                    // undo. It discards the insert only when the commit was not reached. A failure
                    // while releasing is reported as CenBusinessRuleException.
                    try {
                        if (connProcess != null) {
                            connProcess.rollback();
                            dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
                            connProcess = null;
                        }
                    } catch (SQLException sqle) {
                        log.trace(sqle.getMessage());
                        throw new CenBusinessRuleException(1,
                                sqle.getMessage(),
                                sqle.getMessage());
                    }
                }

                CencmbConsumos objConsume = null; // consumo correspondiente.
                CenRqHeaderData rqHeader = new CenRqHeaderData();
                CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn, nRatiosConsumo);

                // Generamos el rqHeader
                rqHeader.setLanguage(rq.getLanguage());
                rqHeader.setConn(conn);
                rqHeader.setUser(rq.getUser());
                rqHeader.setProfile(rq.getProfile());
                rqHeader.setCountry(rq.getCountry());
                rqHeader.setErrBundle(errorBundle);

                // Estimation works on the simple consume, so a mix is estimated through the id of its
                // consume; nConsumos keeps the mix id for the search below. A mix that cannot be read gives 0.
                long nConsumoSimple = nConsumos;
                if (!booSimple) {
                    CencmbConsumosCombMezcla objMezcla = CencmbConsumosCombMezcla.read(conn, nConsumos);

                    if (objMezcla != null) {
                        nConsumoSimple = objMezcla.getNConsumos();
                    } else {
                        nConsumoSimple = 0;
                    }
                }

                objConsume = CencmbConsumos.read(conn, nConsumoSimple);

                // Either a failed estimation or a ratio that could not be read stops the
                // calculation with consumeErrEstNoQuality, before the ratio is marked.
                if (!CenCmbCalculateEstimatedQualityConsumes.calculateEstimatedConsume(rqHeader, objConsume, true) || objRatio == null) {
                    throw new BusinessRuleException(errorBundle.getString("consumeErrEstNoQuality"), 1L);

                }

                // The ratio is flagged so that its quality is known to include estimated values;
                // the update runs on conn.
                objRatio.setCalidadEstimada(true);
                objRatio.update(conn);

                isEstimated = true;
            }

            // The quality is searched again after estimation, and size is refreshed because the
            // loop below depends on it.
            if (isEstimated) {
                qualityConsume = getQualityConsume(conn, nConsumos, booSimple, humidityParam);
                size = qualityConsume.size();
            }

            // para cada parametro suma la cantidad x calidad x factor humedad del consumo
            for (int i = 0; i < size; i++) {
                cmbCalidadConsumos = (CencmbCalidadConsumos) qualityConsume.get(i);

                addValueQuantityFactor(cmbCalidadConsumos.getCodParametro(),
                        cmbCalidadConsumos.getCodUnidad(),
                        cmbCalidadConsumos.getResultado(),
                        cmbCalidadConsumos.isNullResultado(),
                        douQuantityCons,
                        // factor de humedad
                        cmbCalidadConsumos.getFactorHumedad(),
                        qualityConsume.existHumidityParam(),
                        booSubtract,
                        hasValueXQuantityXFactor,
                        hasQuantityXFactor,
                        hasQuantityXFactorAvgHF,
                        hasQuantityAvgHF,
                        hasParamUnits);
            }
        } else if (codTipoCalidad.equals("CCM")) {
            // recuperar calidad de la compra
            int size = qualityPurchase.size();
            // para cada parametro suma la cantidad x calidad x factor humedad de las compras
            for (int i = 0; i < size; i++) {
                // For CCM the purchase quality of the ratio or aggregation level is applied with
                // this consume's quantity.
                cmbCalidadRatios = (CencmbCalidadRatios) qualityPurchase.get(i);

                addValueQuantityFactor(cmbCalidadRatios.getCodParametro(),
                        cmbCalidadRatios.getCodUnidad(),
                        cmbCalidadRatios.getValor(),
                        cmbCalidadRatios.isNullValor(),
                        douQuantityCons,
                        // factor de humedad
                        cmbCalidadRatios.getFactorHumedad(),
                        qualityPurchase.existHumidityParam(),
                        booSubtract,
                        hasValueXQuantityXFactor,
                        hasQuantityXFactor,
                        hasQuantityXFactorAvgHF,
                        hasQuantityAvgHF,
                        hasParamUnits);
            }
        }

        log.trace("END calcSummatoriesQuality");
    }


    /**
     * Metodo : addValueQuantityFactor
     * <BR>
     * Descripcion: Metodo que acumula, por parametro, el valor x cantidad x factor de humedad y la cantidad x factor de humedad
     * @param codParametro long con el código del parámetro
     * @param codUnidad long con el código de la unidad
     * @param paramResult double con el resultado del análisis del parámetro
     * @param isNullParamResult boolean true si paramResult es nulo
     * @param douQuantity double con la cantidad del lote
     * @param douHumidityFactor double con el factor de humedad
     * @param existHumidityParam boolean true si existe el parametro de humedad
     * @param booSubtract boolean true si hay que restar en lugar de sumar
     * @param hasValueXQuantityXFactor      // para calcular el resultado de cada parametro
     * @param hasQuantityXFactor            // para calcular el resultado de cada parametro
     * @param hasQuantityXFactorAvgHF       // para el factor de humedad
     * @param hasQuantityAvgHF              // para el factor de humedad
     * @param hasParamUnits Hastable con las unidades
     */
    public void addValueQuantityFactor(long codParametro,
            long codUnidad,
            double paramResult,
            boolean isNullParamResult,
            double douQuantity,
            double douHumidityFactor,
            boolean existHumidityParam,
            boolean booSubtract,
            Hashtable hasValueXQuantityXFactor,
            Hashtable hasQuantityXFactor,
            Hashtable hasQuantityXFactorAvgHF,
            Hashtable hasQuantityAvgHF,
            Hashtable hasParamUnits) {

        // This keeps two pairs of sums per parameter. Value x quantity x factor over quantity x
        // factor gives the weighted quality. Quantity x factor over quantity gives the mean
        // humidity factor.
        Log log = Log.getInstance();
        log.trace("BEGIN addValueQuantityFactor");

        Long lonCodParametro = new Long(codParametro);
        double douValueXQuantityXFactor = 0;
        double douQuantityXFactor = 0;
        double douQuantitY = 0;
        int intSign;
        Double douSumResultXQuantityXFactor = null;
        Double douSumQuantityXFactor = null;
        Double douSumQuantity = null;

        if (booSubtract) {
            intSign = -1;
        } else {
            intSign = 1;
        }

        // calcular el resultado de cada parametro
        douValueXQuantityXFactor = ComparatorDouble.round(intSign * paramResult * douQuantity * douHumidityFactor, 6);
        douQuantityXFactor = ComparatorDouble.round((intSign * douQuantity * douHumidityFactor), 6);
        douQuantitY = ComparatorDouble.round(intSign * douQuantity, 6);

        // The first positive unit seen for a parameter is kept, and later sources do not replace
        // it. Units are recorded even when the result is null.
        if (!hasParamUnits.containsKey(lonCodParametro) && codUnidad > 0) {
            hasParamUnits.put(lonCodParametro, new Long(codUnidad));
        }

        // A null result adds nothing to the value sums, so it neither counts as 0 nor adds weight.
        if (!isNullParamResult) {
            douSumResultXQuantityXFactor = (Double) hasValueXQuantityXFactor.get(lonCodParametro);
            douSumQuantityXFactor = (Double) hasQuantityXFactor.get(lonCodParametro);

            // For the first entry of a parameter both sums start from this term. Both are put
            // together, so the two tables hold the same keys.
            if (douSumResultXQuantityXFactor == null) {
                douSumResultXQuantityXFactor = new Double(douValueXQuantityXFactor);
                douSumQuantityXFactor = new Double(douQuantityXFactor);
            } else {
                douSumResultXQuantityXFactor = new Double(ComparatorDouble.round(douSumResultXQuantityXFactor.doubleValue() + douValueXQuantityXFactor, 6));
                douSumQuantityXFactor = new Double(ComparatorDouble.round(douSumQuantityXFactor.doubleValue() + douQuantityXFactor, 6));
            }

            hasValueXQuantityXFactor.put(lonCodParametro, douSumResultXQuantityXFactor);
            hasQuantityXFactor.put(lonCodParametro, douSumQuantityXFactor);
        }

        // existHumidityParam belongs to the whole source, not to this parameter. When the source
        // carries a humidity result, every one of its parameters adds to the humidity sums,
        // including parameters whose own result is null.
        if (existHumidityParam) {
            douSumQuantityXFactor = (Double) hasQuantityXFactorAvgHF.get(lonCodParametro);
            douSumQuantity = (Double) hasQuantityAvgHF.get(lonCodParametro);

            if (douSumQuantityXFactor == null) {
                douSumQuantityXFactor = new Double(douQuantityXFactor);
                douSumQuantity = new Double(douQuantitY);
            } else {
                douSumQuantityXFactor = new Double(ComparatorDouble.round(douSumQuantityXFactor.doubleValue() + douQuantityXFactor, 6));
                douSumQuantity = new Double(ComparatorDouble.round(douSumQuantity.doubleValue() + douQuantitY, 6));
            }

            hasQuantityXFactorAvgHF.put(lonCodParametro, douSumQuantityXFactor);
            hasQuantityAvgHF.put(lonCodParametro, douSumQuantity);
        }

        log.trace("END addValueQuantityFactor");
    }


    /**
     * Metodo : addValueQuantityFactor
     * <BR>
     * Descripcion: Igual que el anterior pero acumulando ademas la cantidad sin factor de cada parametro
     * @param codParametro long con el código del parámetro
     * @param codUnidad long con el código de la unidad
     * @param paramResult double con el resultado del análisis del parámetro
     * @param isNullParamResult boolean true si paramResult es nulo
     * @param quantity double con la cantidad del lote
     * @param humidityFactor double con el factor de humedad
     * @param existHumidityParam boolean true si existe el parametro de humedad
     * @param booSubtract boolean true si hay que restar en lugar de sumar
     * @param hasValueXQuantityXFactor      // para calcular el resultado de cada parametro
     * @param hasQuantityXFactor            // para calcular el resultado de cada parametro
     * @param hasQuantity                   // para calcular el resultado de cada parametro
     * @param hasQuantityXFactorAvgHF       // para el factor de humedad
     * @param hasQuantityAvgHF              // para el factor de humedad
     * @param hasParamUnits Hastable con las unidades
     */
    public void addValueQuantityFactor(long codParametro,
            long codUnidad,
            double paramResult,
            boolean isNullParamResult,
            double quantity,
            double humidityFactor,
            boolean existHumidityParam,
            boolean booSubtract,
            Hashtable hasValueXQuantityXFactor,
            Hashtable hasQuantityXFactor,
            Hashtable hasQuantity,
            Hashtable hasQuantityXFactorAvgHF,
            Hashtable hasQuantityAvgHF,
            Hashtable hasParamUnits) {

        // Adds the raw quantity (signed, without factor and without rounding) to hasQuantity only
        // for non-null results, then delegates the other sums to the overload.
        Long lonCodParametro = null;
        Double douSumQuantity = null;
        int intSign;

        lonCodParametro = new Long(codParametro);

        if (booSubtract) {
            intSign = -1;
        } else {
            intSign = 1;
        }

        if (!isNullParamResult) {
            douSumQuantity = (Double) hasQuantity.get(lonCodParametro);
            if (douSumQuantity == null) {
                douSumQuantity = new Double(intSign * quantity);
            } else {
                douSumQuantity = new Double(douSumQuantity.doubleValue() + (intSign * quantity));
            }

            hasQuantity.put(lonCodParametro, douSumQuantity);
        }

        addValueQuantityFactor(codParametro, codUnidad, paramResult, isNullParamResult, quantity, humidityFactor,
                existHumidityParam, booSubtract,
                hasValueXQuantityXFactor, hasQuantityXFactor, hasQuantityXFactorAvgHF,
                hasQuantityAvgHF, hasParamUnits);
    }


    /**
     * Metodo     : getQualityExistences
     * <BR>
     * Descripcion:  Devuelve la calidad de las existencias al comienzo del mes del ratio. Esta calidad de las
     * existencias engloba las ultimas existencias anteriores al primer dia del mes y las regularizaciones
     * aplicadas ese dia.
     * @param conn Connection JDBC
     * @param strMonthRatio String con el mes en el que caen las existencias (YYYY-MM)
     * @param codAlmacen long con el almacén
     * @param codTipoCombustible long con el tipo de combustible
     * @param codSubtipoCombustible long con el subtipo de combustible
     * @param nCombustible long con el combustible
     * @param strListElements String con la lista de elementos de almacenamiento
     * @param humidityParam long el parametro de humedad
     */
    public CenCmbRatiosQuality getQualityExistences(Connection conn,
            String strMonthRatio,
            long codAlmacen,
            long codTipoCombustible,
            long codSubtipoCombustible,
            long nCombustible,
            String strListElements,
            long humidityParam) throws SQLException {
        // The existences quality at the start of the month is built from three searches merged per
        // parameter. strMonthRatio must be in YYYY-MM format. strListElements is appended as it
        // stands after IN, so it must already be a parenthesised list.
        StringBuffer strWhere = null;
        String strFirstDay = null;
        Vector vecCalidadExistencias = null;
        CencmbCalidadExistencias cmbCalidadExistencias = null;
        Hashtable hasCalidadExistencias = new Hashtable(); // hash[Long(COD_PARAMETRO)] = CencmbCalidadExistencias
        Long lonCodParametro = null;
        CenCmbRatiosQuality qualityExistences = null;
        boolean booHumidityParam = false;
        Log log = Log.getInstance();

        log.trace("BEGIN getQualityExistences Almacen=" + codAlmacen + " COMBUS=" + codTipoCombustible + "/" + codSubtipoCombustible + "/" + nCombustible);

        CenCmbCommonProcessRatios common = new CenCmbCommonProcessRatios();

        // "YYYY-MM" becomes "YYYY-MM-01", the date compared in all three searches.
        strFirstDay = strMonthRatio + "-01";

        /* 	Existencias finales de elementos de almacenamiento */
        strWhere = new StringBuffer("N_EXISTENCIAS IN (SELECT N_EXISTENCIAS FROM CENCMB_EXISTENCIAS WHERE (COD_ELEM_ALMAC,FEC_REGISTRO) IN (SELECT A.COD_ELEM_ALMAC,MAX(A.FEC_REGISTRO) FROM CENCMB_EXISTENCIAS A, CENCMB_EXISTENCIAS B WHERE B.COD_ALMACEN=");
        // First search: for each listed element with a non-regularizing existence recorded exactly
        // on the first day, take the quality of its latest existence strictly before that day.
        strWhere.append(codAlmacen);
        strWhere.append(" AND B.COD_ELEM_ALMAC IN ");
        strWhere.append(strListElements);
        strWhere.append(" AND (B.REGUL_EXIST IS NULL OR B.REGUL_EXIST=0)");
        strWhere.append(" AND B.FEC_REGISTRO=TO_DATE('");
        strWhere.append(strFirstDay);
        strWhere.append("','YYYY-MM-DD') AND A.COD_ALMACEN=B.COD_ALMACEN AND A.COD_ELEM_ALMAC=B.COD_ELEM_ALMAC AND A.FEC_REGISTRO<TO_DATE('");
        strWhere.append(strFirstDay);
        strWhere.append("','YYYY-MM-DD') GROUP BY A.COD_ELEM_ALMAC))");

        log.trace("Inicio primera consulta");
        vecCalidadExistencias = CencmbCalidadExistencias.search(conn, strWhere.toString(), null);
        log.trace("Terminada primera consulta");

        /* 	se añaden las regularizaciones aplicadas el primer dia del mes,
         *  ya afecten globalmente o esten especificadas para ese combustible.*/
        strWhere = new StringBuffer("N_EXIST_REGUL_CAL IN (SELECT N_EXIST_REGUL_CAL FROM CENCMB_EXIST_REGULARIZACIONES WHERE ");
        // Second search: regularizations applied on the first day at this store, for this fuel or
        // for all fuels as defined by getFuelCondition.
        strWhere.append("FEC_APLICACION=TO_DATE('");
        strWhere.append(strFirstDay);
        strWhere.append("','YYYY-MM-DD') AND COD_ALMACEN=");
        strWhere.append(codAlmacen);
        strWhere.append(" AND ");
        strWhere.append(common.getFuelCondition(codTipoCombustible, codSubtipoCombustible, nCombustible));
        strWhere.append(")");

        log.trace("Inicio segunda consulta");
        vecCalidadExistencias.addAll(CencmbCalidadExistencias.search(conn, strWhere.toString(), null));
        log.trace("Terminada segunda consulta");

        /* 	se añaden las existencias anteriores con regularizacion cuando no hay regularizaciones aplicadas ese dia para este combustible.*/
        strWhere = new StringBuffer("N_EXISTENCIAS IN (SELECT N_EXISTENCIAS FROM CENCMB_EXISTENCIAS WHERE (COD_ELEM_ALMAC,FEC_REGISTRO) IN (SELECT A.COD_ELEM_ALMAC,MAX(A.FEC_REGISTRO) FROM CENCMB_EXISTENCIAS A, CENCMB_EXISTENCIAS B WHERE B.COD_ALMACEN=");
        // Third search: the same as the first, but for elements whose first-day record is a
        // regularization, and only when no regularization of this fuel applies that day. That
        // check covers the whole store, not each element.
        strWhere.append(codAlmacen);
        strWhere.append(" AND B.COD_ELEM_ALMAC IN ");
        strWhere.append(strListElements);
        strWhere.append(" AND B.REGUL_EXIST IS NOT NULL AND B.REGUL_EXIST<>0");
        strWhere.append(" AND B.FEC_REGISTRO=TO_DATE('");
        strWhere.append(strFirstDay);
        strWhere.append("','YYYY-MM-DD') AND A.COD_ALMACEN=B.COD_ALMACEN AND A.COD_ELEM_ALMAC=B.COD_ELEM_ALMAC AND A.FEC_REGISTRO<TO_DATE('");
        strWhere.append(strFirstDay);
        strWhere.append("','YYYY-MM-DD') AND NOT EXISTS (SELECT N_EXIST_REGUL_CAL FROM CENCMB_EXIST_REGULARIZACIONES WHERE ");
        strWhere.append("FEC_APLICACION=TO_DATE('");
        strWhere.append(strFirstDay);
        strWhere.append("','YYYY-MM-DD') AND COD_ALMACEN=");
        strWhere.append(codAlmacen);
        strWhere.append(" AND ");
        strWhere.append(common.getFuelCondition(codTipoCombustible, codSubtipoCombustible, nCombustible));
        strWhere.append(") GROUP BY A.COD_ELEM_ALMAC))");
        log.trace("Inicio tercera consulta");
        vecCalidadExistencias.addAll(CencmbCalidadExistencias.search(conn, strWhere.toString(), null));
        log.trace("Terminada tercera consulta");

        // mirar si hay humedad. Puede haber existencias cero
        booHumidityParam = false;
        // The humidity flag is set when any row has a non-null humidity result; the check runs
        // before rows are merged.
        log.trace("Comienzo FOR " + vecCalidadExistencias.size() + " elementos");
        for (int i = 0; i < vecCalidadExistencias.size(); i++) {
            cmbCalidadExistencias = (CencmbCalidadExistencias) vecCalidadExistencias.get(i);
            lonCodParametro = new Long(cmbCalidadExistencias.getCodParametro());

            // Later rows for the same parameter replace earlier ones, so the result holds one row
            // per parameter. Rows from the second search (regularizations of the first day)
            // override those from the first search, and rows from the third search override both.
            hasCalidadExistencias.put(lonCodParametro, cmbCalidadExistencias);

            if (cmbCalidadExistencias.getCodParametro() == humidityParam && !cmbCalidadExistencias.isNullResultado()) {
                booHumidityParam = true;
            }
        }

        // The vector is reused for the merged rows, whose order follows the Hashtable, not the
        // searches.
        vecCalidadExistencias.clear();
        vecCalidadExistencias.addAll(hasCalidadExistencias.values());

        qualityExistences = new CenCmbRatiosQuality(vecCalidadExistencias, booHumidityParam);

        log.trace("END getQualityExistences");
        return qualityExistences;
    }


    /**
     * Metodo     : getQualityConsume
     * <BR>
     * Descripcion:  Devuelve la calidad del consumo
     * @param conn Connection JDBC
     * @param nConsumos long consumo simple o consumo de mezcla
     * @param booSimple boolean true si es consumo simple, false si es mezcla
     * @param humidityParam long el parametro de humedad
     */
    private CenCmbRatiosQuality getQualityConsume(Connection conn,
            long nConsumos,
            boolean booSimple,
            long humidityParam) throws SQLException {
        // Simple consumes are searched by N_CONSUMOS and mixes by N_CONSUMOS_COMB_MEZCLA with the
        // same id. An empty result returns an empty quality, which the caller treats as a missing
        // analysis.
        String strWhere = null;
        Vector vecSearch = null;
        CencmbCalidadConsumos cmbCalidadConsumos = null;
        CenCmbRatiosQuality qualityExistences = null;
        boolean booHumidityParam = false;
        Log log = Log.getInstance();

        log.trace("BEGIN getQualityConsume");

        if (booSimple) {
            strWhere = "N_CONSUMOS=" + nConsumos;
        } else {
            strWhere = "N_CONSUMOS_COMB_MEZCLA=" + nConsumos;
        }

        vecSearch = CencmbCalidadConsumos.search(conn, strWhere, null);

        // mirar si hay humedad. Puede haber consumo cero
        booHumidityParam = false;
        for (int i = 0; i < vecSearch.size(); i++) {
            cmbCalidadConsumos = (CencmbCalidadConsumos) vecSearch.get(i);

            // Humidity counts only when its result is not null; a humidity row with a null result
            // leaves the flag false.
            if (cmbCalidadConsumos.getCodParametro() == humidityParam && !cmbCalidadConsumos.isNullResultado()) {
                booHumidityParam = true;
                break;
            }
        }

        qualityExistences = new CenCmbRatiosQuality(vecSearch, booHumidityParam);

        log.trace("END getQualityConsume");
        return qualityExistences;
    }


    /**
     * Metodo     : calculateQualityStorageElement
     * <BR>
     * Descripcion: Calcula la calidad de los elementos de almacenamiento combinando las existencias iniciales mas las compras.
     * @param humidityParam long el parametro de humedad
     * @param quantityExistences double cantidad de existencias
     * @param qualityExistences CenCmbRatiosQuality con las calidades de las existencias
     * @param quantityPurcharses double cantidad de compras
     * @param qualityPurchases CenCmbRatiosQuality de las compras
     * @param paramUnits Hashtable [codParametro]=unidad. Se devuelven las unidades de los parametros envueltos en el ratio pudiendo venir
     *        vacío.
     * @return  Arrays de Hashtables que incluyen:
     *          - hasQualityStorageElem que contiene la calidad del elemento de almacenamiento por parametro
     *          - hasFactorQualityStorageElem que contiene el factor de calidad respecto a humedad
     */
    public Hashtable[] calculateQualityStorageElement(long humidityParam,
            double quantityExistences,
            CenCmbRatiosQuality qualityExistences,
            double quantityPurcharses,
            CenCmbRatiosQuality qualityPurchases,
            Hashtable paramUnits) {
        // Existences and purchases are each weighted by their total quantity, not by a quantity
        // per row, so every parameter of one source gets the same weight. A null source counts as
        // empty. paramUnits is filled as a side effect.
        Hashtable hasValueXQuantityXFactor = new Hashtable(); // Hash[codParametro] = valueXQuantityXFactor();
        Hashtable hasQuantityXFactor = new Hashtable(); // Hash[codParametro] = QuantityXFactor();
        Hashtable hasQuantity = new Hashtable(); // Hash[codParametro] = quantity (aqui no se considera el factor)
        Hashtable hasQuantityXFactorAvgHF = new Hashtable(); // Hash[codParametro] = QuantityXFactorAvgHF();
        Hashtable hasQuantityAvgHF = new Hashtable(); // Hash[codParametro] = quantityAvgHF();
        Hashtable hasQualityStorageElem = new Hashtable(); // Hash[codParametro] = qualityStorageElem
        Hashtable hasFactorQualityStorageElem = new Hashtable(); // Hash[codParametro] = factorQualityStorageElem

        Long lonCodParametro = null;
        Long lonCodUnidad = null;
        Double douValue = null;
        double douValueXQuantityXFactor = 0;
        double douQuantityXFactor = 0;
        double douQuantity = 0;
        double douQuantityXFactorAvgHF = 0;
        double douQuantityAvgHF = 0;
        double douFactor = 0;
        CencmbCalidadExistencias cmbCalidadExistencias = null;
        CencmbCalidadRatios cmbCalidadRatios = null;
        Long lonCodParametroHumidity = new Long(humidityParam);
        int size = 0;

        // sumar las calidades de todas las existencias
        if (qualityExistences != null) {
            size = qualityExistences.size();
        }
        for (int i = 0; i < size; i++) {
            cmbCalidadExistencias = (CencmbCalidadExistencias) qualityExistences.get(i);

            // Results that are null or exactly 0 are left out of the value sums, so a zero
            // analysis does not pull the mean down. The quantity still enters the humidity sums
            // when the source has humidity.
            addValueQuantityFactor(cmbCalidadExistencias.getCodParametro(),
                    cmbCalidadExistencias.getCodUnidad(),
                    cmbCalidadExistencias.getResultado(),
                    cmbCalidadExistencias.isNullResultado() || cmbCalidadExistencias.getResultado() == 0,
                    quantityExistences,
                    // factor de humedad
                    cmbCalidadExistencias.getFactorHumedad(),
                    qualityExistences.existHumidityParam(),
                    false,
                    hasValueXQuantityXFactor,
                    hasQuantityXFactor,
                    hasQuantity,
                    hasQuantityXFactorAvgHF,
                    hasQuantityAvgHF,
                    paramUnits);
        }

        // sumar las calidades de todas las compras
        if (qualityPurchases == null) {
            size = 0;
        } else {
            size = qualityPurchases.size();
        }
        for (int i = 0; i < size; i++) {
            cmbCalidadRatios = (CencmbCalidadRatios) qualityPurchases.get(i);

            addValueQuantityFactor(cmbCalidadRatios.getCodParametro(),
                    cmbCalidadRatios.getCodUnidad(),
                    cmbCalidadRatios.getValor(),
                    cmbCalidadRatios.isNullValor() || cmbCalidadRatios.getValor() == 0,
                    quantityPurcharses,
                    // factor de humedad
                    cmbCalidadRatios.getFactorHumedad(),
                    qualityPurchases.existHumidityParam(),
                    false,
                    hasValueXQuantityXFactor,
                    hasQuantityXFactor,
                    hasQuantity,
                    hasQuantityXFactorAvgHF,
                    hasQuantityAvgHF,
                    paramUnits);
        }

        // calcular la calidad media ponderada y el factor de humedad de cada parametro
        Enumeration enuCodParametro = hasValueXQuantityXFactor.keys();

        while (enuCodParametro.hasMoreElements()) {
            lonCodParametro = (Long) enuCodParametro.nextElement();
            lonCodUnidad = (Long) paramUnits.get(lonCodParametro);
            douValueXQuantityXFactor = ((Double) hasValueXQuantityXFactor.get(lonCodParametro)).doubleValue();
            douQuantityXFactor = ((Double) hasQuantityXFactor.get(lonCodParametro)).doubleValue();
            douQuantity = ((Double) hasQuantity.get(lonCodParametro)).doubleValue();
            // For example, existences 1000 at value 10 with factor 0.9 and purchases 500 at value
            // 16 with factor 0.95 give (9000 + 7600) / (900 + 475) = 12.07. A zero weight gives 0.
            if (douQuantityXFactor == 0) {
                douValue = new Double(0);
            } else {
                douValue = new Double(douValueXQuantityXFactor / douQuantityXFactor);
            }
            hasQualityStorageElem.put(lonCodParametro, douValue);

            // Parameters that never entered the humidity sums, because no source carried a
            // humidity result, keep factor 1.
            if (!hasQuantityXFactorAvgHF.containsKey(lonCodParametro)) {
                douFactor = 1;
            } else {
                douQuantityXFactorAvgHF = ((Double) hasQuantityXFactorAvgHF.get(lonCodParametro)).doubleValue();
                douQuantityAvgHF = ((Double) hasQuantityAvgHF.get(lonCodParametro)).doubleValue();

                // calculo del factor de humedad en funcion de las existencias y las compras
                if (douQuantityAvgHF == 0) {
                    douFactor = 1;
                } else {
                    douFactor = douQuantityXFactorAvgHF / douQuantityAvgHF;
                    // The plain quantity-weighted average of factors is kept only when it comes
                    // out exactly 1; any other result is replaced by the humidity-based factor
                    // below. For example, 1000 at factor 0.9 plus 500 at factor 0.95 gives (900 +
                    // 475) / 1500 = 0.9167, which is then recomputed.
                    if (douFactor != 1) {
                        // el factor se recalcula a partir de la humedad media: (100 - humedad) / 100
                        douQuantityXFactorAvgHF = ((Double) hasValueXQuantityXFactor.get(lonCodParametroHumidity)).doubleValue();
                        douQuantityAvgHF = ((Double) hasQuantityXFactor.get(lonCodParametroHumidity)).doubleValue();
                        // The factor is rebuilt from the weighted mean of the humidity parameter
                        // itself, as (100 - mean humidity) / 100. For example, a mean humidity of
                        // 8 gives (100 - 8) / 100 = 0.92. That mean comes from the value and
                        // weight sums of the humidity parameter, so every parameter whose averaged
                        // factor is not exactly 1 gets this same factor.
                        douFactor = (100 - (douQuantityXFactorAvgHF / douQuantityAvgHF)) / 100;
                    }
                }
            }

            hasFactorQualityStorageElem.put(lonCodParametro, new Double(douFactor));
        }

        Hashtable paramInfo[] = new Hashtable[2];
        paramInfo[0] = hasQualityStorageElem;
        paramInfo[1] = hasFactorQualityStorageElem;

        return paramInfo;
    }
}
