package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.existences.CenCmbCalculateExistences;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class CenCmbCommonQuantityDeliveryProcess
 * <P>
 * <EM>Process that recalculate the lot quantity in the database for a delivery, 
 * class com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQuantityDeliveryProcess </EM>
 */
public class CenCmbCommonQuantityDeliveryProcess {

    /**
     * Error codes are looked up in the bundle by their decimal text: 0x4L gives key "4" and 0x8L
     * gives key "8".
     */
    private static final long ERR_REGISTER_NOT_FOUND_IN_DATABASE = 0x4L; // Error: register not found in database
    private static final long ERR_VECTOR_WITHOUT_RECORDS = 0x8L;       //Error: vector without records

    private long attNEntregas;
    private long attCodVersion;
    private long attNCalidadMuestras;
    private long attNUser;
    private String attLanguage;
    private String attCountry;
    private Connection conn;


    // Class constructor, quality samples
    public CenCmbCommonQuantityDeliveryProcess(Connection conn, long nCalidadMuestras, String language,
                                               String country, long nUser) throws java.lang.Exception, java.sql.SQLException {

        setAttNCalidadMuestras(nCalidadMuestras);
        setAttLanguage(language);
        setAttCountry(country);
        setAttNUser(nUser);
        // conn must be set before getCalidadMuestraByKey below, which reads through it.
        this.conn = conn;

        ResourceBundle errorBundle = null;
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
                new Locale(getAttLanguage(), getAttCountry()));

        CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
        // Throws the "4" message when the sample is missing. Otherwise the delivery number and
        // version come from the sample, so recalculateLotQuantity works on that delivery.
        cmbCalidadMuestras = getCalidadMuestraByKey(nCalidadMuestras, errorBundle);

        setAttNEntregas(cmbCalidadMuestras.getNEntregas());
        setAttCodVersion(cmbCalidadMuestras.getCodVersion());
    }


    // Class constructor, deliveries
    public CenCmbCommonQuantityDeliveryProcess(Connection conn, long nEntregas, long codVersion, String language,
                                               String country, long nUser) {

        setAttNEntregas(nEntregas);
        setAttCodVersion(codVersion);
        setAttLanguage(language);
        setAttCountry(country);
        setAttNUser(nUser);
        this.conn = conn;
    }

    /**
     * Field attCountry
     *
     * @param value String
     */
    public void setAttCountry(String value) {
        attCountry = value;
    }

    /**
     * Property attCountry
     *
     * @return String
     */
    public String getAttCountry() {
        return attCountry;
    }

    /**
     * Field attLanguage
     *
     * @param value String
     */
    public void setAttLanguage(String value) {
        attLanguage = value;
    }

    /**
     * Property attLanguage
     *
     * @return String
     */
    public String getAttLanguage() {
        return attLanguage;
    }


    /**
     * Field AttNUser
     *
     * @param value long
     */
    public void setAttNUser(long value) {
        attNUser = value;
    }

    /**
     * Property AttNUser
     *
     * @return long
     */
    public long getAttNUser() {
        return attNUser;
    }

    /**
     * Field AttNCalidadMuestras
     *
     * @param value long
     */
    public void setAttNCalidadMuestras(long value) {
        attNCalidadMuestras = value;
    }

    /**
     * Property AttNCalidadMuestras
     *
     * @return long
     */
    public long getAttNCalidadMuestras() {
        return attNCalidadMuestras;
    }

    /**
     * Field AttNEntregas
     *
     * @param value long
     */
    public void setAttNEntregas(long value) {
        attNEntregas = value;
    }

    /**
     * Property AttNEntregas
     *
     * @return long
     */
    public long getAttNEntregas() {
        return attNEntregas;
    }

    /**
     * Field AttCodVersion
     *
     * @param value long
     */
    public void setAttCodVersion(long value) {
        attCodVersion = value;
    }

    /**
     * Property AttCodVersion
     *
     * @return long
     */
    public long getAttCodVersion() {
        return attCodVersion;
    }

    /**
     * Method getCalidadMuestraByKey
     *
     * @param nCalidadMuestras long
     * @param bundle           ResourceBundle
     * @return CencmbCalidadMuestras
     */
    public CencmbCalidadMuestras getCalidadMuestraByKey(long nCalidadMuestras, ResourceBundle bundle)
            throws java.sql.SQLException, java.lang.Exception {
        CencmbCalidadMuestras cmbCalidadMuestras = null;
        cmbCalidadMuestras = CencmbCalidadMuestras.read(conn, nCalidadMuestras);
        if (cmbCalidadMuestras == null) {

            throw new Exception(bundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

        }
        return cmbCalidadMuestras;
    }


    /**
     * Static so that the static existence methods can use it without an instance.
     */
    public static CencmbUnidadSumin getUnidadSuminByKey(Connection conn, long nUnidadSumin, ResourceBundle bundle)
            throws java.sql.SQLException, java.lang.Exception {
        CencmbUnidadSumin cmbUnidadSumin = null;

        cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
        if (cmbUnidadSumin == null) {

            throw new Exception(bundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

        }

        return cmbUnidadSumin;
    }


    /**
     * Method getEntregaByKeys
     *
     * @param nEntregas  long
     * @param codVersion long
     * @param bundle     ResourceBundle
     * @return CencmbEntregas
     */
    public CencmbEntregas getEntregaByKeys(long nEntregas, long codVersion, ResourceBundle bundle)
            throws java.sql.SQLException, java.lang.Exception {

        CencmbEntregas cmbEntregas = null;

        cmbEntregas = CencmbEntregas.read(conn, nEntregas, codVersion);
        if (cmbEntregas == null) {

            throw new Exception(bundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));


        }
        return cmbEntregas;
    }

    /**
     * Method getEntregasByCondition
     *
     * @param strWhere   String
     * @param strOrderBy String
     * @return Vector
     */
    public Vector getEntregasByCondition(String strWhere, String strOrderBy) throws java.sql.SQLException {
        return CencmbEntregas.search(conn, strWhere, strOrderBy);
    }

    /**
     * Method getEntregasLotesByCondition
     *
     * @param strWhere   String
     * @param strOrderBy String
     * @return Vector
     */
    public Vector getEntregasLotesByCondition(String strWhere, String strOrderBy) throws java.sql.SQLException {
        return CencmbEntregasLotes.search(conn, strWhere, strOrderBy);
    }

    public CencmbEntregasLotes getEntregaLotesByKeys(long nEntregaslote, long codVersionLote,
                                                     ResourceBundle bundle) throws java.sql.SQLException, java.lang.Exception {

        CencmbEntregasLotes cmbEntregasLotes = null;

        cmbEntregasLotes = CencmbEntregasLotes.read(conn, nEntregaslote, codVersionLote);
        if (cmbEntregasLotes == null) {

            throw new Exception(bundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));


        }

        return cmbEntregasLotes;
    }

    /**
     * Method updateEntregaLote
     *
     * @param nEntregasLotes long
     * @param codVersionLote long
     * @param sumaCantidad   double
     * @param bundle         ResourceBundle
     */
    public void updateEntregaLote(long nEntregasLotes, long codVersionLote, double sumaCantidad, ResourceBundle bundle)
            throws java.sql.SQLException, java.lang.Exception {
        CencmbEntregasLotes cmbEntregasLotes = null;

        cmbEntregasLotes = CencmbEntregasLotes.read(conn, nEntregasLotes, codVersionLote);
        if (cmbEntregasLotes == null) {

            throw new Exception(bundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));


        }

        // Replaces the lot quantity with the given total rather than adding to it.
        cmbEntregasLotes.setCantidad(sumaCantidad);
        // The lock field is set back to the value just read, so the update carries the value from
        // this read.
        cmbEntregasLotes.setOptimistLock(cmbEntregasLotes.getOptimistLock());
        cmbEntregasLotes.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
        // The acting user and the current time are stamped on the lot row.
        cmbEntregasLotes.setNUsuario(getAttNUser());

        cmbEntregasLotes.update(conn);

    }

    /**
     * Method recalculateLotQuantity
     *
     * @return boolean
     */
    public boolean recalculateLotQuantity() throws java.sql.SQLException, java.lang.Exception {

        Log log = Log.getInstance();
        log.trace("INIT recalculateLotQuantity");

        ResourceBundle bundle = null;
        CencmbEntregas cmbEntregas = new CencmbEntregas();
        CencmbEntregasLotes cmbEntregaLote = new CencmbEntregasLotes();

        Vector vCmbEntregas = new Vector();
        Vector vEntregasLotes = new Vector();

        String strWhere = null;
        String strOrderBy = null;

        double dSumaCantidad = 0;


        bundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
                new Locale(getAttLanguage(), getAttCountry()));

        //Read the delivery record
        cmbEntregas = getEntregaByKeys(getAttNEntregas(), getAttCodVersion(), bundle);

        //If the delivery is not in the lot
        if (cmbEntregas.isNullNEntregasLote() && cmbEntregas.isNullCodVersionLote()) {
            // Only when both the lot number and the lot version are null is the delivery treated
            // as outside a lot. False means nothing was changed.
            log.trace("END recalculateLotQuantity");
            return false;
        }

        //Read the deliveries of the lot that are not cancelled
        strWhere = " N_ENTREGAS_LOTE = " + cmbEntregas.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
        strOrderBy = null;

        // FEC_REGUL IS NULL keeps only non-cancelled deliveries; an empty result throws the "8"
        // message.
        vCmbEntregas = this.getEntregasByCondition(strWhere, strOrderBy);
        if (vCmbEntregas.isEmpty())
            throw new Exception(bundle.getString(new Long(ERR_VECTOR_WITHOUT_RECORDS).toString()));

        //Keep the first delivery returned
        cmbEntregas = (CencmbEntregas) vCmbEntregas.elementAt(0);

        //Look for the lot records that are not cancelled
        strWhere = " N_ENTREGAS_LOTE = " + cmbEntregas.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
        strOrderBy = null;

        // This filter uses only N_ENTREGAS_LOTE, not the lot version. With no ORDER BY, the
        // database decides which row comes first.
        vEntregasLotes = this.getEntregasLotesByCondition(strWhere, strOrderBy);

        if (vEntregasLotes.isEmpty())
            throw new Exception(bundle.getString(new Long(ERR_VECTOR_WITHOUT_RECORDS).toString()));

        // The state of this first lot row decides which delivery states are summed below.
        cmbEntregaLote = (CencmbEntregasLotes) vEntregasLotes.elementAt(0);

        //Sum the quantity of the validity lines
        if (cmbEntregaLote.getCodEstado().equals("REC")) {
            // The groups match updateQuantityExistences: REC alone, VIR together with LEV, and
            // otherwise NOR, LEV and CON. LEV deliveries therefore count in both the VIR group and
            // the NOR group.
            strWhere = " N_ENTREGAS_LOTE = " + cmbEntregaLote.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
            strWhere += " AND COD_ESTADO = 'REC'";
        } else if (cmbEntregaLote.getCodEstado().equals("VIR")) {
            strWhere = " N_ENTREGAS_LOTE =" + cmbEntregaLote.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
            strWhere += " AND (COD_ESTADO = 'VIR' OR COD_ESTADO = 'LEV')";
        } else { // NOR || LEV || CON
            strWhere = " N_ENTREGAS_LOTE =" + cmbEntregaLote.getNEntregasLote() + " AND FEC_REGUL IS NULL ";
            strWhere += " AND (COD_ESTADO = 'NOR' OR COD_ESTADO = 'LEV' OR COD_ESTADO = 'CON')";
        }

        // The lot quantity is the sum of CantidadEntPago over the matching deliveries, not of
        // CantidadExist.
        dSumaCantidad = CencmbEntregas.sumCantidadEntPago(conn, strWhere);

        //Modify the line of the validity, doing SET QTY = sum calculated previously
        updateEntregaLote(cmbEntregaLote.getNEntregasLote(), cmbEntregaLote.getCodVersion(), dSumaCantidad, bundle);

        log.trace("END recalculateLotQuantity");
        return true;
    }


    /**
     * Method recalculateExistences
     *
     * @param conn           Connection
     * @param cmbEntregas    CencmbEntregas
     * @param nUser          long
     * @param language       String
     * @param country        String
     */

    public static boolean recalculateExistences(Connection conn, CencmbEntregas cmbEntregas, long nUser,
                                                String language, String country) throws java.sql.SQLException,
            java.lang.Exception {

        return CenCmbCommonQuantityDeliveryProcess.recalculateExistences(conn, cmbEntregas, nUser, language, country, false);
    }

    /**
     * Method recalculateExistences
     *
     * @param conn           Connection
     * @param cmbEntregas    CencmbEntregas
     * @param nUser          long
     * @param language       String
     * @param country        String
     * @param recalculate    boolean
     */

    public static boolean recalculateExistences(Connection conn, CencmbEntregas cmbEntregas, long nUser,
                                                String language, String country, boolean recalculate) throws java.sql.SQLException,
            java.lang.Exception {

        Log log = Log.getInstance();
        log.trace("INIT recalculateExistences");

        double quantity = cmbEntregas.getCantidadExist();
        // The previous state's movement is booked with the opposite sign, which reverses its
        // earlier effect. For CantidadExist 100 moving from NOR to REC, the not-real request gets
        // VALOR_SUMA_RECH 100 and the real request gets VALOR_RESTA 100.
        double previousQuantity = -cmbEntregas.getCantidadExist();

        String estadoEntregaAnterior = null;
        boolean lbReturn = false;
        CencmbHistoricos cmbHco = null;

        // Lee el estado anterior del historico de la entrega
        cmbHco = CenCmbSaveHistoric.getHistorico(conn, "ENT", cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), 1);
        // The previous state comes from the delivery's "ENT" historic record. A null state is
        // turned into "" in updateQuantityExistences.
        estadoEntregaAnterior = cmbHco.getCodEstado();

        lbReturn = updateQuantityExistences(conn, cmbEntregas, quantity, estadoEntregaAnterior,
                previousQuantity, nUser, language, country, recalculate);

        log.trace("END recalculateExistences");

        return lbReturn;
    }

    /**
     * Method updateQuantityExistences
     *
     * @param conn           Connection
     * @param cmbEntregas    CencmbEntregas
     * @param quantity       double
     * @param previousState  String
     * @param nUser          long
     * @param language       String
     * @param country        String
     * @return boolean
     */

    public static boolean updateQuantityExistences(Connection conn, CencmbEntregas cmbEntregas, double quantity,
                                                   String previousState, double previousQuantity, long nUser,
                                                   String language, String country) throws java.sql.SQLException,
            java.lang.Exception {

        return CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, quantity,
                previousState, previousQuantity, nUser, language, country, false);

    }

    /**
     * Method updateQuantityExistences
     *
     * @param conn           Connection
     * @param cmbEntregas    CencmbEntregas
     * @param quantity       double
     * @param previousState  String
     * @param nUser          long
     * @param language       String
     * @param country        String
     * @param recalculate    boolean
     * @return boolean
     */

    public static boolean updateQuantityExistences(Connection conn, CencmbEntregas cmbEntregas, double quantity,
                                                   String previousState, double previousQuantity, long nUser,
                                                   String language, String country, boolean recalculate) throws java.sql.SQLException,
            java.lang.Exception {
        Log log = Log.getInstance();
        log.trace("INIT updateQuantityExistences");
        ResourceBundle bundle = null;
        boolean lbDoNotReal = false;
        boolean lbDoReal = false;
        boolean lbReturn = false;

        CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();

        String codEstado = cmbEntregas.getCodEstado();

        // A null previous state becomes "" so the equals checks below never throw and no
        // previous-state block applies.
        if (previousState == null) {
            previousState = "";
        }


        bundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
                new Locale(language, country));

        // Zero returns true before the supply unit is read, so nothing is looked up or written and
        // a missing supply unit is not reported.
        if (quantity == 0) {
            return true;
        }

        // Throws the "4" message when the supply unit is not found; this happens before any
        // existence update is sent.
        cmbUnidadSumin = CenCmbCommonQuantityDeliveryProcess.getUnidadSuminByKey(conn,
                cmbEntregas.getNUnidadSumin(), bundle);

        //Datos para updatear existencias no reales
        ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlInNR = new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();

        xmlInNR.setNUdSuministro(new Long(cmbUnidadSumin.getNUnidadSumin()));
        xmlInNR.setNCodMarco(new Long(cmbEntregas.getNMarcosEntrega()));
        xmlInNR.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
        xmlInNR.setSCodTermEn(cmbEntregas.getCodTermEnCon());
        // Both date bounds are set to the same recalculation date.
        xmlInNR.setFFechaDesde(cmbEntregas.getFechaRecalculo());
        xmlInNR.setFFechaHasta(cmbEntregas.getFechaRecalculo());

        //Datos para updatear existencias reales
        ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlInNOR = new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();

        xmlInNOR.setNCodAlmacen(new Long(cmbEntregas.getCodAlmacen()));
        xmlInNOR.setNCodElemAlmacen(new Long(cmbEntregas.getCodElemAlmac()));
        xmlInNOR.setSCodTermEn(cmbEntregas.getCodTermEnCon());
        xmlInNOR.setFFechaDesde(cmbEntregas.getFechaRecalculo());
        xmlInNOR.setFFechaHasta(cmbEntregas.getFechaRecalculo());
        xmlInNOR.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));

        //1) Si el nuevo estado es REC
        if (codEstado.equals("REC")) {
            if (quantity > 0) {
                //Si la cantidad es>0, ponemos en q no reales, VALOR_SUMA_RECH = cantidad
                xmlInNR.setDValorSumaRech(new Double(quantity));
            } else {
                //SI la cantidad es<0, ponemos en q no reales, VAL_RESTA_RECH = -cantidad
                xmlInNR.setDValorRestaRech(new Double(-quantity));
            }
            lbDoNotReal = true;
        }

        //1) Si el estado anterior es REC
        if (previousState.equals("REC")) {
            // Previous-state blocks run after the new-state ones. When both states fall in one
            // group with opposite signs, they fill the suma and resta fields. For example, REC to
            // REC with 100 sets both VALOR_SUMA_RECH and VAL_RESTA_RECH to 100. With equal signs,
            // this later call overwrites the earlier value.
            if (previousQuantity > 0) {
                //Si la cantidad es>0, ponemos en q no reales, VALOR_SUMA_RECH = cantidad
                xmlInNR.setDValorSumaRech(new Double(previousQuantity));
            } else {
                //SI la cantidad es<0, ponemos en q no reales, VAL_RESTA_RECH = -cantidad
                xmlInNR.setDValorRestaRech(new Double(-previousQuantity));
            }
            lbDoNotReal = true;
        }

        //2) Si el nuevo estado es TRA
        if (codEstado.equals("TRA")) {
            if (quantity > 0) {
                //Si la cantidad es>0, ponemos en q no reales VAL_SUMA_TRAS = cantidad
                xmlInNR.setDValorSumaTras(new Double(quantity));
            } else {
                //Si la cantidad es<0, ponemos en q no reales VAL_RESTA_TRAS = -cantidad
                xmlInNR.setDValorRestaTras(new Double(-quantity));
            }
            lbDoNotReal = true;
        }

        //2) Si el estado anterior es TRA
        if (previousState.equals("TRA")) {
            if (previousQuantity > 0) {
                //Si la cantidad es>0, ponemos en q no reales VAL_SUMA_TRAS = cantidad
                xmlInNR.setDValorSumaTras(new Double(previousQuantity));
            } else {
                //Si la cantidad es<0, ponemos en q no reales VAL_RESTA_TRAS = -cantidad
                xmlInNR.setDValorRestaTras(new Double(-previousQuantity));
            }
            lbDoNotReal = true;
        }

        //3) Si el nuevo estado es VIR
        if (codEstado.equals("VIR")) {
            if (quantity > 0) {
                //Si la cantidad es>0, ponemos en q no reales VALOR_SUMA_VIRT  = cantidad
                xmlInNR.setDValorSumaVirt(new Double(quantity));
            } else {
                //Si la cantidad es<0, ponemos en q no reales VAL_RESTA_VIRT = -cantidad
                xmlInNR.setDValorRestaVirt(new Double(-quantity));
            }
            lbDoNotReal = true;
        }

        //3) Si el estado anterior es VIR
        if (previousState.equals("VIR")) {
            if (previousQuantity > 0) {
                //Si la cantidad es>0, ponemos en q no reales VALOR_SUMA_VIRT  = cantidad
                xmlInNR.setDValorSumaVirt(new Double(previousQuantity));
            } else {
                //Si la cantidad es<0, ponemos en q no reales VAL_RESTA_VIRT = -cantidad
                xmlInNR.setDValorRestaVirt(new Double(-previousQuantity));
            }
            lbDoNotReal = true;
        }

        //4) Si el nuevo estado es NOR o LEV o CON
        if (codEstado.equals("NOR") || codEstado.equals("LEV") || codEstado.equals("CON")) {
            if (quantity > 0) {
                //Si la cantidad es>0, ponemos en q reales VALOR_SUMA = cantidad
                xmlInNOR.setDValorSuma(new Double(quantity));
            } else {
                //Si la cantidad es<0, ponemos en q reales VALOR_RESTA = -cantidad
                xmlInNOR.setDValorResta(new Double(-quantity));
            }
            lbDoReal = true;
        }

        //4) Si el estado anterior es NOR o LEV o CON
        if (previousState.equals("NOR") || previousState.equals("LEV") || previousState.equals("CON")) {
            if (previousQuantity > 0) {
                //Si la cantidad es>0, ponemos en q reales VALOR_SUMA = cantidad
                xmlInNOR.setDValorSuma(new Double(previousQuantity));
            } else {
                //Si la cantidad es<0, ponemos en q reales VALOR_RESTA = -cantidad
                xmlInNOR.setDValorResta(new Double(-previousQuantity));
            }
            lbDoReal = true;
        }

        // Real and not-real updates can both run in one call, for example when moving from NOR to
        // REC. The result is true only when at least one ran. When neither state is REC, TRA, VIR,
        // NOR, LEV or CON, the result is false.
        if (lbDoNotReal) {
            CenCmbUpdateExistences cenCmbUpdateExistencesA = new CenCmbUpdateExistences(language, country);
            // The recalculate flag is passed on to each updater; the overloads without it pass
            // false.
            cenCmbUpdateExistencesA.setRecalculate(recalculate);
            cenCmbUpdateExistencesA.updateNotRealExistences(xmlInNR, conn, log, nUser);
            lbReturn = true;
        }

        if (lbDoReal) {

            CenCmbUpdateExistences cenCmbUpdateExistencesA = new CenCmbUpdateExistences(language, country);
            cenCmbUpdateExistencesA.setRecalculate(recalculate);
            cenCmbUpdateExistencesA.updateNormalExistences(xmlInNOR, conn, log, nUser);
            lbReturn = true;
        }

        log.trace("END updateQuantityExistences");

        return lbReturn;
    }

    public static boolean updateQuantityExistences(Connection conn, CencmbEntregas cmbEntregas,
                                                   double quantity, long nUser, String language,
                                                   String country) throws java.sql.SQLException, java.lang.Exception {

        return CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, quantity,
                nUser, language, country, false);

    }

    /**
     * Method updateQuantityExistences
     *
     * @param conn           Connection
     * @param cmbEntregas    CencmbEntregas
     * @param quantity       double
     * @param nUser          long
     * @param language       String
     * @param country        String
     * @param recalculate    boolean
     * @return boolean
     */

    public static boolean updateQuantityExistences(Connection conn, CencmbEntregas cmbEntregas,
                                                   double quantity, long nUser, String language,
                                                   String country, boolean recalculate) throws java.sql.SQLException, java.lang.Exception {

        boolean lbReturn = false;

        // Zero returns true before the factor is computed, so no division happens for a zero
        // quantity.
        if (quantity == 0) {
            return true;

        }

        double douFactorConversion = 0;
        // Scales quantity by the ratio CantidadExist / CantidadEntPago. With CantidadExist 2000
        // and CantidadEntPago 2 the factor is 1000, so 0.5 becomes 500. A zero CantidadEntPago
        // gives an infinite or NaN factor in double arithmetic, not an exception.
        douFactorConversion = cmbEntregas.getCantidadExist() / cmbEntregas.getCantidadEntPago();
        quantity = quantity * douFactorConversion;

        // The null previous state becomes "" downstream, so only the new state's movement is
        // booked and the second quantity argument has no effect.
        lbReturn = CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, quantity,
                null, quantity, nUser, language, country, recalculate);

        return lbReturn;

    }


    /**
     * Keeps the earliest date seen for each storage element. A later or equal date leaves the
     * entry alone: putting d2 and then an earlier d1 leaves d1. The table passed in is changed and
     * returned.
     */
    public static Hashtable updateHashStoreElement(long storageElement, Date date, Hashtable hashTable) {

        // The empty-table branch does the same as the absent-key branch.
        if (hashTable.isEmpty()) {
            hashTable.put(new Long(storageElement), date);
        } else if (hashTable.containsKey(new Long(storageElement))) {
            Date dateHash = (Date) hashTable.get(new Long(storageElement));
            if (date.before(dateHash)) {
                hashTable.put(new Long(storageElement), date);
            }
        } else {
            hashTable.put(new Long(storageElement), date);
        }


        return hashTable;
    }

    /**
     * For each frame, keeps a two-element Vector of [supply unit Long, date]. The supply unit is
     * replaced together with the date, and only when the new date is strictly earlier. The entries
     * are read back by position in recalculateExistences.
     */
    public static Hashtable updateHashFrameVector(long frame, long supplyUnit, Date date, Hashtable hashTableVector) {
        Vector vector = new Vector();
        if (hashTableVector.isEmpty()) {
            vector.add(new Long(supplyUnit));
            vector.add(date);
            hashTableVector.put(new Long(frame), vector);
        } else if (hashTableVector.containsKey(new Long(frame))) {
            Vector vectorHash = (Vector) hashTableVector.get(new Long(frame));
            Date dateHash = (Date) vectorHash.elementAt(1);
            if (date.before(dateHash)) {
                vector.add(new Long(supplyUnit));
                vector.add(date);
                hashTableVector.put(new Long(frame), vector);
            }
        } else {
            vector.add(new Long(supplyUnit));
            vector.add(date);
            hashTableVector.put(new Long(frame), vector);
        }

        return hashTableVector;
    }

    /**
     * Method recalculateExistences
     *
     * @param hashTable       Hashtable
     * @param hashTableVector Hashtable
     * @param conn            Connection
     * @param vDatasRecalculate Vector
     * @param user            long
     * @param log             Log
     * @param bundle          ResourceBundle
     */

    public static void recalculateExistences(Hashtable hashTable, Hashtable hashTableVector, Connection conn,
                                             Vector vDatasRecalculate, long user, Log log,
                                             ResourceBundle bundle) throws Exception {

        CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();
        long codUnit = 0;
        long lonStorage = 0;
        String codTermEn = "";
        // Expects [storage Long, unit Long, termEn String]. Any other size leaves storage 0, unit
        // 0 and "" for every calculation below.
        if (vDatasRecalculate.size() == 3) {
            lonStorage = ((Long) vDatasRecalculate.elementAt(0)).longValue();
            codUnit = ((Long) vDatasRecalculate.elementAt(1)).longValue();
            codTermEn = (String) vDatasRecalculate.elementAt(2);
        }
        if (!hashTable.isEmpty()) {
            // Negative existences are never allowed in this recalculation.
            boolean permitirExistNega = false;

            // Hashtable key order is not defined, so storage elements are recalculated in no fixed
            // order.
            Enumeration e = hashTable.keys();

            //iterate through hashTable
            while (e.hasMoreElements()) {
                Long storageElement = (Long) e.nextElement();

                // Storage element 0 is skipped.
                if (!storageElement.equals(new Long(0))) {
                    Date datDate = (Date) hashTable.get(storageElement);
                    // Each storage element is recalculated from the earliest date recorded for it.
                    cmbCalcExistence.calculateRealExistences(conn, datDate, lonStorage, storageElement.longValue(),
                            codUnit, codTermEn, user, log, bundle, permitirExistNega);
                }

            }
        }
        if (!hashTableVector.isEmpty()) {
            Enumeration e = hashTableVector.keys();
            //iterate through hashTableVector
            while (e.hasMoreElements()) {
                Long frame = (Long) e.nextElement();
                Vector vector = (Vector) hashTableVector.get(frame);

                Long supplyUnit = (Long) vector.elementAt(0);
                Date datDate = (Date) vector.elementAt(1);
                cmbCalcExistence.calculateNotRealExistences(conn, datDate, supplyUnit.longValue(), frame.longValue(),
                        codUnit, codTermEn, user, log, bundle);
            }
        }


    }

}
