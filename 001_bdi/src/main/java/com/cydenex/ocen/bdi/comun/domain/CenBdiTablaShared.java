package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.CenBusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class
 *
 */
public final class CenBdiTablaShared {

    // Campos de filtrado
    public static final int COD        = 1;
    public static final int DES        = 2;
    public static final int DES_LARGA  = 3;
    public static final int ORDEN      = 4;
    public static final int NODO       = 5;
    public static final int COD_IDIOMA = 6;
    public static final int COD_ALTER  = 7;

    private static CenBdiTablaShared instance = null;

    private final Map<String, List<CenbdtTabla>> mapTabla;  // mapa de conjuntos de filas de TABLA (indexado por IDTAB)

    /**
     * Constructor
     */
    private CenBdiTablaShared() {

        // =============================================================================
        // inicializar la memoria cache
        // =============================================================================
        this.mapTabla = new HashMap<String, List<CenbdtTabla>>();

    }

    /**
     * Singleton
     */
    public static CenBdiTablaShared getInstance() {
        synchronized (CenBdiTablaShared.class) {
            if (instance == null) {
                instance = new CenBdiTablaShared();
            }
            return instance;
        }
    }

    /**
     * Reinicio mapa caché tablas.
     */
    public static synchronized void reset() {
        instance.mapTabla.clear();
    }

    /**
     * Reinicio caché tabla.
     */
    public static synchronized void reset(final String idTab) {
        instance.mapTabla.remove(idTab);
    }

    /**
     * Obtencion lista completa de valores tabla segun idTab.
     *
     * @param idTab ID tabla
     * @return lista tabla
     */
    public static synchronized List<CenbdtTabla> getTabla(final String idTab)
                                throws CenBusinessRuleException, SQLException {
        List<CenbdtTabla> listTabla = null;

        // ============================================================================
        // ver si ha sido inicializada "("se supone que se habra llamado a getInstance
        // antes de utilizar" ¡¡ NO NOS FIAMOS !!)"
        // ============================================================================
        getInstance();

        // ============================================================================
        // buscar en memoria cache
        // ============================================================================
        if (instance.mapTabla.containsKey(idTab)) {
            listTabla = instance.mapTabla.get(idTab);
        } else {
            // ========================================================================
            // no esta en memoria cache
            // ========================================================================
            retrieveFromDatabase(idTab);
            listTabla = instance.mapTabla.get(idTab);
        }
        return listTabla;
    }

    /**
     * Obtencion lista parcial de valores tabla segun idTab, filtrado por un campo y su valor.
     * @param idTab ID tabla
     * @param field campo de filtrado
     * @param value valor de filtrado
     * @return lista tabla filtrada
     */
    public static List<CenbdtTabla> getTabla(final String idTab, final int field, final String value)
                                                throws CenBusinessRuleException, SQLException {
        return filterBy(getTabla(idTab), field, value);
    }

    /**
     * Filtro de una lista de valores tabla por un campo y un valor.
     * @param listTabla lista tabla
     * @param field campo de filtrado
     * @param value valor de filtrado
     * @return lista tabla filtrada
     */
    public static List<CenbdtTabla> filterBy(final List<CenbdtTabla> listTabla,
                                             final int field, final String value) {
        List<CenbdtTabla> listTablaFiltered = null;
        String valueField = null;

        listTablaFiltered = new ArrayList<CenbdtTabla>();
        for (CenbdtTabla t : listTabla) {
            valueField = getField(t, field);
            if (((value == null) && (valueField == null)) || ((value != null) && value.equals(valueField))) {
                listTablaFiltered.add(t);
            }
        }
        return listTablaFiltered;
    }

    /**
     * Obtencion del campo deseado de una tabla.
     * @param tabla tabla tabla
     * @param field campo deseado
     * @return valor campo
     */
    private static String getField(final CenbdtTabla tabla, final int field) {
        String valueField = null;

        switch (field) {
            case COD:
                valueField = tabla.getCod();
                break;
            case DES:
                valueField = tabla.getDes();
                break;
            case DES_LARGA:
                valueField = tabla.getDesLarga();
                break;
            case ORDEN:
                valueField = String.valueOf(tabla.getOrden());
                break;
            case NODO:
                valueField = String.valueOf(tabla.getNodo());
                break;
            case COD_IDIOMA:
                valueField = tabla.getCodIdioma();
                break;
            case COD_ALTER:
                valueField = tabla.getCodAlter();
                break;
            default:
                valueField = null;
        }
        return valueField;
    }

    //
    // privados
    //
    @SuppressWarnings("unchecked")
    private static void retrieveFromDatabase(final String idTab)
                        throws CenBusinessRuleException, SQLException {
        List<CenbdtTabla> lstCenbdtTabla = null;
        Connection conn = null;

        try {
            conn = CenRqHeaderHelper.getConnBDI(CenBdiTablaShared.class.getName());

            // comillas simples escapadas para el literal SQL
            String idTabSql = (idTab == null) ? null : idTab.replace("'", "''");
            lstCenbdtTabla = (List<CenbdtTabla>) CenbdtTabla.search(conn, "IDTAB = '" + idTabSql + "'", null);
            instance.mapTabla.put(idTab, Collections.unmodifiableList(lstCenbdtTabla));

        } finally {
            CenRqHeaderHelper.freeConnBDI(conn, CenBdiTablaShared.class.getName());
        }
    }
}
