/*
 * Static helpers that resolve fuel-contract ids, supply units, delivery frames and central codes
 * for a supply unit. They work through the persistence classes' search and read calls, passing
 * WHERE fragments built by string concatenation. Most contract lookups end in getNContCombByME,
 * which tries the frame's "CC" concept first and then falls back to the supply unit's own
 * contract. A result of 0 means no contract was found. Central lookups map store codes to central
 * codes through the per-company CenCmbBdiElements instance, and getCentralsOfUS combines
 * destination centrals with the origin centrals from getCentralsUSOrigen.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenCmbSupplyUnitUtil
{
    /**
     * Takes the contract id from the first "CC" concept of the frame; if there is none, or its
     * value is 0, takes the supply unit's own contract instead. For example, a frame with no CC
     * concept and a unit whose contract is 42 gives 42; a missing unit as well gives 0.
     */
    public static long getNContCombByME(Connection conn, long nUnidadSumin, long nMarcosEntrega) throws SQLException
    {
        long nContratosComb = 0;
        String strWhere = "N_MARCOS_ENTREGA = "+nMarcosEntrega+" AND COD_TIPO_CONCEPTO = '"+"CC"+"'";
        // The order-by is empty, so when a frame has several CC concepts the one used depends on
        // the row order the search returns.
        List listConceptos = CencmbConceptosMarco.search(conn, strWhere, "");
        if(!listConceptos.isEmpty())
        {
            CencmbConceptosMarco cmbCM = (CencmbConceptosMarco)listConceptos.get(0);
            nContratosComb = cmbCM.getNContratosComb();
        }

        // This check runs after the concept lookup, so a concept whose contract reads 0 also falls
        // back to the unit's contract.
        if(nContratosComb == 0)
        {
            // Contrato de combustible se recoge de la unidad de suministro
            CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
            // A null from read leaves the result at 0.
            if(cmbUS != null)
            {
                nContratosComb = cmbUS.getNContratosComb();
            }
        }

        return nContratosComb;
    }

    /**
     * If either argument is null the result is 0 and no query runs; otherwise only the two ids are
     * passed on.
     */
    public static long getNContratosComb(Connection conn, CencmbUnidadSumin cmbUS, CencmbMarcosEntrega cmbME) throws SQLException
    {
        long nContratosComb = 0;
        if(cmbUS != null && cmbME != null)
        {
            nContratosComb = getNContCombByME(conn, cmbUS.getNUnidadSumin(), cmbME.getNMarcosEntrega());
        }
        return nContratosComb;
    }

    /**
     * The concept is read first because its frame id selects the frame; the unit and the frame
     * objects are then reduced back to ids by getNContratosComb.
     */
    public static long getNContCombByConcept(Connection conn, long nUnidadSumin, long nConceptosMarco) throws SQLException
    {
        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
        CencmbConceptosMarco cmbCM = CencmbConceptosMarco.read(conn, nConceptosMarco);
        CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cmbCM.getNMarcosEntrega());
        
        return getNContratosComb(conn, cmbUS, cmbME);
    }
    
    /**
     * Turns the storage element into its store code through the company's BDI elements. It then
     * picks the unit's "EC" frame whose delivery store equals that code and resolves the contract
     * through that frame; if no frame matches, it returns 0.
     */
    public static long getNContratosComb(Connection conn, long nUnidadSumin, long elemAlmac, long idCompany) throws SQLException
    {
        long nContratosComb = 0;
        CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
        CenCmbStorageElements cmbStorElem = bdiElements.getStorageElement(elemAlmac);
        long codAlmacen = cmbStorElem.getNCodAlmacen();
        
        // Buscamos los marcos de entrega EC de la unidad de suministro
        String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin+" AND COD_TIPO_MARCO = '"+"EC"+"'";
        List listMeEc = CencmbMarcosEntrega.search(conn, strWhere, "");
        CencmbMarcosEntrega cmbME = null;
        for(int i=0; i<listMeEc.size(); i++)
        {
            CencmbMarcosEntrega cmbMeEc = (CencmbMarcosEntrega) listMeEc.get(i);
            // Only the first matching frame is used because of the break, even if several EC
            // frames deliver to the same store.
            if(codAlmacen == cmbMeEc.getCodAlmacenEntregas())
            {
                cmbME = cmbMeEc;
                break;
            }
        }
        if(cmbME != null)
        {
            CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
            nContratosComb = getNContratosComb(conn, cmbUS, cmbME);
        }
        return nContratosComb;
    }
    
    /**
     * Only the first element of the list is used, and it must be a Long because of the cast.
     * Deliveries of that lot are searched, and the frame of the first delivery drives the contract
     * lookup; an empty or null list gives 0.
     */
    public static long getNContratosComb(Connection conn, long nUnidadSumin, List listLotesEnt) throws SQLException
    {
        long nContratosComb = 0;
        
        if(listLotesEnt != null && !listLotesEnt.isEmpty())
        {
            long nEntregasLote = ((Long)listLotesEnt.get(0)).longValue();
            
            String strWhere = "N_ENTREGAS_LOTE = "+nEntregasLote;
            // Here the order-by is passed as null, unlike the empty string used elsewhere, so
            // "first delivery" again depends on the search's row order.
            List listEntregas = CencmbEntregas.search(conn, strWhere, null);
            if(!listEntregas.isEmpty())
            {
                CencmbEntregas cmbEntrega = (CencmbEntregas)listEntregas.get(0);
                nContratosComb = getNContCombByME(conn, nUnidadSumin, cmbEntrega.getNMarcosEntrega());
            }
        }
        return nContratosComb;
    }
    
    /**
     * 
     * @param conn
     * @param nUnidadSumin
     * @return lista de identificadores de CENCMB_CONTRATOS_COMB
     * @throws SQLException
     */
    public static List<Long> getContratosCombByUS(Connection conn, long nUnidadSumin) throws SQLException
    {
        // Gathers distinct contract ids over every frame of the unit, keeping them in order of
        // first appearance; for example, frames giving 5, 7 and 5 produce [5, 7].
        List<Long> lContratosComb = new ArrayList<Long>();
        
        StringBuffer sWhere = null;
        
        // Buscamos contratos de combustibles a través de marcos de entregas y conceptos de marco
        // Obtenemos los marcos de entregas
        sWhere = new StringBuffer(100);
        sWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin);
        List<CencmbMarcosEntrega> lMarcosEntrega = CencmbMarcosEntrega.search(conn, sWhere.toString(), "");
        
        for(CencmbMarcosEntrega cmbMarcosEntrega: lMarcosEntrega)
        {
            // Obtenemos los conceptos de marco y los contratos de combustibles relacionados
            sWhere = new StringBuffer(100);
            // IS NOT NULL keeps concepts without a contract out of the list, so no 0 or null id is
            // added for them.
            sWhere.append("N_MARCOS_ENTREGA = ").append(cmbMarcosEntrega.getNMarcosEntrega())
                .append(" AND ")
                .append("COD_TIPO_CONCEPTO").append(" = '").append("CC")
                .append("' AND ")
                .append("N_CONTRATOS_COMB").append(" IS NOT NULL");
            List<CencmbConceptosMarco> lConceptosMarco = CencmbConceptosMarco.search(conn, sWhere.toString(), "");
            for(CencmbConceptosMarco cmbConceptosMarco: lConceptosMarco)
            {
                // The long from the getter is autoboxed for contains, which compares by value, so
                // the same id found under two frames is added once.
                if(!lContratosComb.contains(cmbConceptosMarco.getNContratosComb()))
                {
                    lContratosComb.add(new Long(cmbConceptosMarco.getNContratosComb()));
                }
            }
        }
        
        return lContratosComb;
    }

    /**
     * lista unidades sum. vinculadas al contrato de combustible
     * @param conn
     * @param nContratosComb
     * @return lista de unidades suministro relacionadas.
     */
    public static List getUniSuminByContractFuel(Connection conn, long nContratosComb)  throws SQLException
    {
        // The subquery selects units that have any frame with a concept linked to the contract;
        // unlike the per-unit lookups, it does not filter on the concept type.
        StringBuffer strWhere = new StringBuffer(150);

        strWhere.append(" N_UNIDAD_SUMIN IN ")
                .append(" (SELECT N_UNIDAD_SUMIN ")
                .append("  FROM CENCMB_MARCOS_ENTREGA ME, CENCMB_CONCEPTOS_MARCO CM ")
                .append("  WHERE ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA ")
                .append("        AND CM.N_CONTRATOS_COMB = ")
                .append(nContratosComb)
                .append(") ");

        List listSupplyUnit = CencmbUnidadSumin.search(conn, strWhere.toString(), "");

        return listSupplyUnit;
    }
    /**
     * Works like getUniSuminByContractFuel, but matches every fuel contract whose N_CONTRATOS
     * equals the given id, through a nested subquery.
     */
    public static List getUniSuminByContract(Connection conn, long nContratos) throws SQLException
    {
        String whereCont = "SELECT N_CONTRATOS_COMB FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS = "+nContratos;
        StringBuffer strWhere = new StringBuffer(150);

        strWhere.append(" N_UNIDAD_SUMIN IN ")
                .append(" (SELECT N_UNIDAD_SUMIN ")
                .append("  FROM CENCMB_MARCOS_ENTREGA ME, CENCMB_CONCEPTOS_MARCO CM ")
                .append("  WHERE ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA ")
                .append("        AND CM.N_CONTRATOS_COMB IN (")
                .append(whereCont)
                .append(")) ");

        List listSupplyUnit = CencmbUnidadSumin.search(conn, strWhere.toString(), "");

        return listSupplyUnit;
    }
    
    /**
     * Only units whose type is "AL" are considered; any other type, or a missing unit, gives 0.
     * Only the first frame of the requested type is used.
     */
    public static long getNContCombUsAlByCodTipoMarco(Connection conn, long nUnidadSumin, String codTipoMarco) throws SQLException
    {
        long nContratosComb = 0;
        StringBuffer sWhere = new StringBuffer(150);
        
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
        if(cmbUnidadSumin != null)
        {
            if("AL".equals(cmbUnidadSumin.getCodTipoUdSumin()))
            {
                // Unidad de suministro de tipo almacén
                // Se duplican las comillas simples para no romper el literal SQL
                sWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
                        .append(" AND ").append("COD_TIPO_MARCO").append(" = '").append(String.valueOf(codTipoMarco).replace("'", "''")).append("'");

                List<CencmbMarcosEntrega> listMarcosEntrega = CencmbMarcosEntrega.search(conn, sWhere.toString(), "");
                if(!listMarcosEntrega.isEmpty())
                {
                    CencmbMarcosEntrega cmbMarcosEntrega = listMarcosEntrega.get(0);
                    long nMarcosEntrega = cmbMarcosEntrega.getNMarcosEntrega();
                    nContratosComb = getNContCombByME(conn, nUnidadSumin, nMarcosEntrega);
                }
            }
        }
        return nContratosComb;
    }
    
    /**
     * Uses the first frame of the unit that has an expedition unit or an expedition store. The
     * store's central is added for the store case, and the central of each EC frame of the
     * expedition unit is added for the unit case. Central codes are stored as strings and
     * duplicates are not removed.
     */
    public static List<String> getCentralsUSOrigen(Connection conn, long nUnidadSumin, long idCompany) throws SQLException
    {
        List<String> listCodCentrals = new ArrayList<String>();

        StringBuffer strWhere = new StringBuffer(100);
        
        long codAlmacen = 0;

        
        Log log = Log.getInstance();
        log.trace("Inicio getCentralsUSOrigen = "+nUnidadSumin);
        
        // Obtenemos las centrales a traves del marco de entrega con expedicion
        strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
            .append(" AND (").append("N_UNIDAD_SUMIN_EXPED").append(" IS NOT NULL OR ")
            .append("COD_ALMACEN_EXPED").append(" IS NOT NULL)");
        List listME = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");

        if(!listME.isEmpty())
        {
            CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(idCompany);
            CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega) listME.get(0);
            // Both branches can apply to the same frame, so the list may hold the expedition
            // store's central followed by the expedition unit's centrals.
            if(!cmbME.isNullCodAlmacenExped())
            {
                // Caso Almacen expedicion válido. El almacen expedición debe tener central relacionada.
                listCodCentrals.add(String.valueOf(bdi.getCodCentralByStore(cmbME.getCodAlmacenExped())));
            }

            if (!cmbME.isNullNUnidadSuminExped())
            {
                //  Caso Unidad de suministro expedidora válida. Obtenemos el/los marcos de entrega EC.
                strWhere = new StringBuffer(100);
                strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(cmbME.getNUnidadSuminExped())
                    .append(" AND ").append("COD_TIPO_MARCO").append(" = '").append("EC").append("' ");
                List<CencmbMarcosEntrega> listMeEC = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");

                for (CencmbMarcosEntrega cmbMarcosEntrega: listMeEC)
                {
                    codAlmacen = cmbMarcosEntrega.getCodAlmacenEntregas();
                    listCodCentrals.add(String.valueOf(bdi.getCodCentralByStore(codAlmacen)));
                }
            }
        }
        
        
        log.trace("Fin getCentralsUSOrigen = "+nUnidadSumin);
        return listCodCentrals;
    }
    
    /**
     * Returns frames, not units, despite the variable name: the "VE" frames whose expedition unit
     * is the given one.
     */
    public static List<CencmbMarcosEntrega> getFramesSalesToUsOrigin(Connection conn, long nUnidadSumin) throws SQLException
    {
        StringBuffer strWhere = new StringBuffer(150);
        strWhere.append(" COD_TIPO_MARCO = '").append("VE").append("' AND ").append("N_UNIDAD_SUMIN_EXPED").append(" = ").append(nUnidadSumin);
        List<CencmbMarcosEntrega> listSupplyUnit = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
        return listSupplyUnit;
    }
    
    /**
     * Obtiene las centrales a las que pertenece la unidad de suministro recibida
     * incluyendo las centrales de su origen de expedicion.
     * @param conn
     * @param nUnidadSumin
     * @return
     * @throws SQLException
     */
    public static List<String> getCentralsOfUS(Connection conn, long nUnidadSumin, long idCompany) throws SQLException
    {
        // Destination centrals from the unit's own EC frames come first, and origin centrals are
        // appended after them. Duplicates are kept, so the count in the final trace can exceed the
        // number of distinct centrals.
        List<String> listCentrals = new ArrayList<String>();

        StringBuffer strWhere = new StringBuffer(100);
        
        long codAlmacen = 0;
        
        Log log = Log.getInstance();
        log.trace("Inicio getCentralsOfUS = "+nUnidadSumin);
        
        CenCmbBdiElements bdi = CenCmbBdiElements.getInstance(idCompany);

        // Obtenemos las centrales en destino de los marcos de entrega EC
        strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
            .append(" AND ").append("COD_TIPO_MARCO").append(" = '").append("EC").append("'");
        List<CencmbMarcosEntrega> listMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");

        for (CencmbMarcosEntrega cmbMarcosEntrega : listMarcosEntrega)
        {
            codAlmacen = cmbMarcosEntrega.getCodAlmacenEntregas();
            listCentrals.add(String.valueOf(bdi.getCodCentralByStore(codAlmacen)));
        }

        // Añadimos las centrales desde las que se puede expedir este origen
        List<String> listCentralsExp = CenCmbSupplyUnitUtil.getCentralsUSOrigen(conn, nUnidadSumin, idCompany);
        if (!listCentralsExp.isEmpty())
        {
            listCentrals.addAll(listCentralsExp);
        }

        log.trace("Fin getCentralsOfUS = "+nUnidadSumin +" -  Num. Centrales = "+listCentrals.size());

        return listCentrals;
    }

    
    /**
     * Obtiene las unidades de suministro persistentes para llevar un control sobre el tránsito mensual
     *
     * @param date primer dia del mes que queremos tratar
     * @return una lista con todas las unidades de suministro persistentes
     * @throws BusinessRuleException
     * @throws SQLException
     */
    public static List<Long> getUSTransitos(Connection conn, java.sql.Date date)throws BusinessRuleException, SQLException
    {
        Log log = Log.getInstance();
        List<Long> listUnidadSumin = new ArrayList<Long>();

        StringBuffer sbWhere = new StringBuffer(1000);
        // Selects units whose FEC_CURSO falls in the month from date to lastDay(date), with both
        // ends included. They must also have either TIPO_US_TRANSITOS = 1 and a type other than
        // "EA", or TIPO_US_TRANSITOS = 0 and type "AL"; type "VE" is excluded overall. The dates
        // go through TO_DATE with 'YYYY-MM-DD', so getDateString has to produce that pattern.
        sbWhere.append("(")
                .append("(")
                .append("FEC_CURSO")
                .append(" BETWEEN TO_DATE('")
                .append(CenCmbDate.getDateString(date))
                .append("', 'YYYY-MM-DD') AND TO_DATE('")
                .append(CenCmbDate.getDateString(CenCmbDate.lastDay(date)))
                .append("', 'YYYY-MM-DD') AND ")
                .append("TIPO_US_TRANSITOS").append(" = 1")
                .append(" AND ").append("COD_TIPO_UD_SUMIN").append(" <> '")
                .append("EA")
                .append("')")
                .append("OR ").append("(")
                .append("FEC_CURSO")
                .append(" BETWEEN TO_DATE('")
                .append(CenCmbDate.getDateString(date))
                .append("', 'YYYY-MM-DD') AND TO_DATE('")
                .append(CenCmbDate.getDateString(CenCmbDate.lastDay(date)))
                .append("', 'YYYY-MM-DD') AND ")
                .append("TIPO_US_TRANSITOS").append(" = 0")
                .append(" AND ").append("COD_TIPO_UD_SUMIN")
                .append(" = '")
                .append("AL").append("')")
                .append(")")
                .append(" AND ").append("COD_TIPO_UD_SUMIN")
                .append(" <> '").append("VE").append("'");
        log.trace(sbWhere.toString());

        List<CencmbUnidadSumin> listSupplyUnits = CencmbUnidadSumin.search(conn, sbWhere.toString(), "");
        
        for(CencmbUnidadSumin cmbUnidadSumin : listSupplyUnits)
        {
            // Only the ids are returned, in the search's row order.
            listUnidadSumin.add(Long.valueOf(cmbUnidadSumin.getNUnidadSumin()));
        }

        return listUnidadSumin;
    }
}
