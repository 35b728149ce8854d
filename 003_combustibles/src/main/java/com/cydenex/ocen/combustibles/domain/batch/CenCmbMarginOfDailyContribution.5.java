package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.CenCmbFuelsInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.consume.FilterOutConsumptions;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPreciosCombustible;

import isf.db.Pool;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Private helpers that build per-day consumption lists for each id_up_group_type and read the
 * dispatch configuration by company.
 */
public class CenCmbMarginOfDailyContribution extends CenCmbBatchProcessInterface {

    // Devuelve los id_up_group_type distintos de los consumos recibidos
    private List getIdUPGroupComb(
        Connection connAux,
        ArrayList consumes,
        CenCmbBdiElements cmbBdiElements,
        long subtipo_aux) {

        List result = new java.util.Vector();
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
        long cod_grupo_consume = 0;
        long cod_tipo_comb = 0;
        long cod_central = 0;

        for (int y = 0; y < consumes.size(); y++) {
            filterOutConsumptions = (FilterOutConsumptions) consumes.get(y);
            cod_grupo_consume = (filterOutConsumptions.getGrupo()).longValue();
            cod_tipo_comb = (filterOutConsumptions.getTipo_comb()).longValue();
            // Obtenemos su central
            CenCmbGroups grupo = new CenCmbGroups();
            // The central is taken from the group of each consumption, not from the consumption
            // itself.
            grupo = cmbBdiElements.getGroup(cod_grupo_consume);
            cod_central = grupo.getNCodCentral();

            String idUp = getIdUpByGroupType(connAux, cod_central, cod_grupo_consume, cod_tipo_comb, subtipo_aux);

            // Keeps distinct ids in order of first appearance. An empty consumes list gives an
            // empty result.
            if (!result.contains(idUp)) {
                result.add(idUp);
            }

        }
        return result;

    }

    // Devuelve la misma fecha (dd/MM/yyyy) en el mes anterior
    private String getMonthAnt(String fecha_consumoIni) {
        //Sacamos los datos de la fecha
        String day = fecha_consumoIni.substring(0, 2);
        // Expects dd/MM/yyyy with digits at fixed positions. A non-numeric part throws
        // NumberFormatException.
        int i_day = (new Long(day)).intValue();
        String year = fecha_consumoIni.substring(6, 10);
        int i_year = (new Long(year)).intValue();
        String month = fecha_consumoIni.substring(3, 5);
        int i_month = (new Long(month)).intValue();
        //Obtenemos el mes anterior
        i_month--;
        // January rolls over to "12" of the previous year: "15/01/2024" gives "15/12/2023". The
        // day is kept unchanged, and the year is written with no zero padding.
        if(i_month<1){
            month="12";
            i_year--;
        }else{
            month= CenCmbFuelsInterfaceHelper.Month(i_month);
        }
      String fecResult=day+"/"+month+"/"+i_year;
      return fecResult;

    }

    // Completa los consumos de cada dia hasta fecEnd, rellenando con cantidad 0 los dias sin consumo
    private ArrayList getCompleteConsumes(Connection connAux, ArrayList consumes, ArrayList consumesAux, String fecIni, String fecEnd, List vecIdUps, long subtip_aux,CenCmbBdiElements cmbBdiElements, String strCompany) {

        // Result order is day 1..n, and within each day the order of vecIdUps.
        ArrayList consumesResult = new ArrayList();
        String day = fecEnd.substring(0, 2);
        int i_day = (new Long(day)).intValue();
        FilterOutConsumptions filterOutConsumptions = new FilterOutConsumptions();
        boolean exist = false;
        int period = 0;
        String fecAux = "";
        String fecConsumIni;
        List idUpAsociate = new java.util.Vector();

        //Recorremos los días del mes
        for (int i = 1; i <= i_day; i++) {
            //Calculamos la fecha del i-ésimo día
            fecConsumIni = CenCmbFuelsInterfaceHelper.Day(i) + fecIni.substring(2, 10);
            //Buscamos los consumos de cada grupo + tipo combustible + subtipo combustible para el i-ésimo día
            for (int y = 0; y < vecIdUps.size(); y++) {
                String idUp= vecIdUps.get(y).toString();

                //Obtenemos grupo,central,tipo,subtipo
                idUpAsociate = getInfidUp(connAux, idUp, strCompany);

                for(int x=0; x < consumes.size() && !exist; x++){
                  filterOutConsumptions = (FilterOutConsumptions) consumes.get(x);
                  Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                  Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                    //obtenemos su central
                    CenCmbGroups grupo = new CenCmbGroups();
                    grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                    Long cod_central = new Long(grupo.getNCodCentral());
                    //Comparamos
                    if (filterOutConsumptions.getFecha_consumo().equals(fecConsumIni) &&
                        idUpAsociate.get(0).equals(cod_grupo_consume) &&
                        idUpAsociate.get(1).equals(cod_central) &&
                        idUpAsociate.get(2).equals(cod_tip_comb) &&
                        idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                        // An exact match on day i is added as the same object from consumes, not a
                        // copy, so its quantity is kept.
                        consumesResult.add(filterOutConsumptions);
                        exist = true;
                    }
                }

                //si no estan registrados los buscamos en periodos posteriores
                if (!exist){
                    fecAux=fecConsumIni;
                    // Forward search. fecAux advances before each check, so day i itself is
                    // skipped. Once fecAux reaches fecEnd's day, getNextDay keeps returning that
                    // day, so the remaining passes re-check it. A match here is copied with
                    // quantity 0 and dated day i.
                    for (int n = i; n <= i_day && !exist; n++) {
                        fecAux=getNextDay(fecAux, fecEnd);

                        for(int m=0; m < consumes.size() && !exist; m++){
                        filterOutConsumptions = (FilterOutConsumptions) consumes.get(m);
                        Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                        Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                            //obtenemos su central
                            CenCmbGroups grupo = new CenCmbGroups();
                            grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                            Long cod_central = new Long(grupo.getNCodCentral());
                        //Comparamos
                            if (filterOutConsumptions.getFecha_consumo().equals(fecAux) &&
                                idUpAsociate.get(0).equals(cod_grupo_consume) &&
                                idUpAsociate.get(1).equals(cod_central) &&
                                idUpAsociate.get(2).equals(cod_tip_comb) &&
                                idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                                FilterOutConsumptions filterOutConsumptionsAux = new FilterOutConsumptions();
                                filterOutConsumptionsAux.setGrupo(filterOutConsumptions.getGrupo());
                                filterOutConsumptionsAux.setTipo_comb(filterOutConsumptions.getTipo_comb());
                                filterOutConsumptionsAux.setElem_almac(filterOutConsumptions.getElem_almac());
                                filterOutConsumptionsAux.setCod_elem_almac(filterOutConsumptions.getCod_elem_almac());
                                filterOutConsumptionsAux.setSubtipo_comb(filterOutConsumptions.getSubtipo_comb());
                                filterOutConsumptionsAux.setCantidad(new Double(0));
                                filterOutConsumptionsAux.setCod_consumo(filterOutConsumptions.getCod_consumo());
                                filterOutConsumptionsAux.setFecha_consumo(fecConsumIni);
                                consumesResult.add(filterOutConsumptionsAux);
                                exist = true;

                            }
                        }
                    }
                }
                //si no estan registados los buscamos en periodos anteriores
                if (!exist){
                  fecAux=fecConsumIni;
                  // Backward search toward day 1 of the same month. It runs only when no later day
                  // in the range matched. getPastDay stops at 01, so the remaining passes repeat
                  // day 01.
                  for (int n = 1; n <= i_day && !exist; n++) {
                        fecAux=getPastDay( fecAux);
                        for(int m=0; m < consumes.size() && !exist; m++){
                          filterOutConsumptions = (FilterOutConsumptions) consumes.get(m);
                          Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                          Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                          //obtenemos su central
                          CenCmbGroups grupo = new CenCmbGroups();
                          grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                          Long cod_central = new Long(grupo.getNCodCentral());

                            //Comparamos
                            if (filterOutConsumptions.getFecha_consumo().equals(fecAux) &&
                                idUpAsociate.get(0).equals(cod_grupo_consume) &&
                                idUpAsociate.get(1).equals(cod_central) &&
                                idUpAsociate.get(2).equals(cod_tip_comb) &&
                                idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                                FilterOutConsumptions filterOutConsumptionsAux = new FilterOutConsumptions();
                                filterOutConsumptionsAux.setGrupo(filterOutConsumptions.getGrupo());
                                filterOutConsumptionsAux.setTipo_comb(filterOutConsumptions.getTipo_comb());
                                filterOutConsumptionsAux.setElem_almac(filterOutConsumptions.getElem_almac());
                                filterOutConsumptionsAux.setCod_elem_almac(filterOutConsumptions.getCod_elem_almac());
                                filterOutConsumptionsAux.setSubtipo_comb(filterOutConsumptions.getSubtipo_comb());
                                filterOutConsumptionsAux.setCantidad(new Double(0));
                                filterOutConsumptionsAux.setCod_consumo(filterOutConsumptions.getCod_consumo());
                                filterOutConsumptionsAux.setFecha_consumo(fecConsumIni);

                                consumesResult.add(filterOutConsumptionsAux);
                                exist = true;
                            }
                     }
                   }
                }
                //si no estan registrados los buscamos en los del mes anterior
                if(!exist){
                   // Previous month's consumptions, scanned from the end so the last matching
                   // entry in consumesAux wins. Dates are not compared here. The copy also gets
                   // quantity 0 and day i's date.
                   for(int r=consumesAux.size()-1;r >= 0 && !exist; r--){
                        filterOutConsumptions =(FilterOutConsumptions) consumesAux.get(r);
                        Long cod_grupo_consume = filterOutConsumptions.getGrupo();
                        Long cod_tip_comb = filterOutConsumptions.getTipo_comb();
                        CenCmbGroups grupo = new CenCmbGroups();
                        grupo = cmbBdiElements.getGroup(cod_grupo_consume);
                        Long cod_central = new Long(grupo.getNCodCentral());
                        //Comparamos
                        if (idUpAsociate.get(0).equals(cod_grupo_consume) &&
                            idUpAsociate.get(1).equals(cod_central) &&
                            idUpAsociate.get(2).equals(cod_tip_comb) &&
                            idUpAsociate.get(3).equals(new Long(subtip_aux))) {
                            FilterOutConsumptions filterOutConsumptionsAux = new FilterOutConsumptions();
                            filterOutConsumptionsAux.setGrupo(filterOutConsumptions.getGrupo());
                            filterOutConsumptionsAux.setTipo_comb(filterOutConsumptions.getTipo_comb());
                            filterOutConsumptionsAux.setElem_almac(filterOutConsumptions.getElem_almac());
                            filterOutConsumptionsAux.setCod_elem_almac(filterOutConsumptions.getCod_elem_almac());
                            filterOutConsumptionsAux.setSubtipo_comb(filterOutConsumptions.getSubtipo_comb());
                            filterOutConsumptionsAux.setCantidad(new Double(0));
                            filterOutConsumptionsAux.setCod_consumo(filterOutConsumptions.getCod_consumo());
                            filterOutConsumptionsAux.setFecha_consumo(fecConsumIni);
                            consumesResult.add(filterOutConsumptionsAux);
                            exist = true;

                    }
                  }
                }
                // Reset for each id_up, so each (day, id_up) pair yields at most one entry. A pair
                // with no match in any of the four searches gets no entry.
                exist = false;
            }
        }
        return consumesResult;
    }

    // Dia siguiente, sin pasar del dia de fecEnd
    private String getNextDay(String fecIni,String fecEnd){
      String day = fecIni.substring(0, 2);
      int i_day = (new Long(day)).intValue();
      String dayEnd = fecEnd.substring(0, 2);
      int i_day_end = (new Long(dayEnd)).intValue();

      // Only the day part is compared; month and year come from fecIni. "04/03/2024" with end day
      // 05 gives "05/03/2024", and "05/03/2024" stays "05/03/2024".
      if(i_day < i_day_end){
        i_day++;
      }
      String fecResult=CenCmbFuelsInterfaceHelper.Day(i_day)+fecIni.substring(2, 10);
      return fecResult;
    }

    // Dia anterior, sin bajar del dia 1
    private String getPastDay(String fecIni){
      String day = fecIni.substring(0, 2);
      int i_day = (new Long(day)).intValue();

      // "01/03/2024" stays "01/03/2024" rather than moving into the previous month.
      if(i_day > 1){
        i_day--;
      }
      String fecResult=CenCmbFuelsInterfaceHelper.Day(i_day)+fecIni.substring(2, 10);
      return fecResult;
    }

    // Devuelve [grupo, central, tipo, subtipo] del id_up_group_type, o ceros si no existe
    private List getInfidUp(Connection conn, String idUp, String strCompany) {
       List result = new java.util.Vector();
       try {
           CencmbConfigDespacho cfg;
           StringBuffer where = new StringBuffer();
           where.append("ID_UP_GROUP_TYPE = '");
           where.append(String.valueOf(idUp).replace("'", "''") + "'");
           where.append(" AND COD_EMPRESA_DD = '").append(String.valueOf(strCompany).replace("'", "''")).append("'");
           Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
           if (rows.size() > 0) {
               // Only the first matching row is used.
               cfg = (CencmbConfigDespacho) rows.get(0);
               long group = cfg.getCodGrupo();
               long codCentral = cfg.getCodCentral();
               long fuelType = cfg.getNTipoCombustible();
               long fuelSubtype = cfg.getNSubtipoCombustible();
               result.add(new Long(group));
               result.add(new Long(codCentral));
               result.add(new Long(fuelType));
               result.add(new Long(fuelSubtype));
           } else {
               result.add(new Long(0));
               result.add(new Long(0));
               result.add(new Long(0));
               result.add(new Long(0));
           }

       } catch (Exception e) {
           // After an exception the list may hold fewer than the four entries callers read by
           // position.
           CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error getInfidUp: " + e.toString(), e) + "]", true);
       }
       return result;
   }

    /**
     * Checks whether any id_up_group_type of the given id_up_group_tech has a consumption
     * for the indicator and date, removing the matching entries from the table.
     */
    private boolean getConsumModified(Connection conn, String idUp, String indicator, String fecha_consumogr, Hashtable consumes, String strCompany) {
        List v_ups = new java.util.Vector();
        StringBuffer str_key = new StringBuffer();
        boolean boo_exist = false;

        try {
            CencmbConfigDespacho cfg;
            CencmbPreciosCombustible prec;
            StringBuffer where = new StringBuffer();
            where.append("ID_UP_GROUP_TECH = ");
            where.append("'" + String.valueOf(idUp).replace("'", "''") + "'");
            where.append(" AND COD_EMPRESA_DD = '").append(String.valueOf(strCompany).replace("'", "''")).append("'");
            //Obtenemos las id_up_group_type
            Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
            for (int x = 0; x < rows.size(); x++) {
                cfg = (CencmbConfigDespacho) rows.get(x);
                String id_up_group_type = cfg.getIdUpGroupType();
                if (!v_ups.contains(id_up_group_type)) {
                    v_ups.add(id_up_group_type);
                }
            }
            //Obtenemos las id_up_group_type
            Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");
            for (int x = 0; x < rows2.size(); x++) {
                prec = (CencmbPreciosCombustible) rows2.get(x);
                String id_up_group_type = prec.getIdUpGroupType();
                if (!v_ups.contains(id_up_group_type)) {
                    v_ups.add(id_up_group_type);
                }
            }
        } catch (Exception e) {
            // A failed search leaves v_ups with the ids gathered so far. The key check below still
            // runs on them.
            CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage("Error getTPciAgrTech: " + e.toString(), e) + "]", true);
        }

        for (int k = 0; k < v_ups.size(); k++) {
            str_key = new StringBuffer();
            String id_up_group_type = v_ups.get(k).toString();
            // Key format is "<id_up_group_type>-<indicator>-<fecha_consumogr>". It must match the
            // keys the caller put into consumes.
            str_key.append(id_up_group_type + "-" + indicator + "-" + fecha_consumogr);
            //Comprobamos
            if (consumes.containsKey(str_key.toString())) {
                boo_exist = true;
                consumes.remove(str_key.toString());
            }
        }

        return boo_exist;
    }

    // Return a HashMap with key=company and value=lstHashElement
    // lstHashElement := [List<lstGroups>, CodEmpresaDiv]
    private Map getAllCentralsConfig() {

        Map hmReturn = new HashMap();
        List lstConfigDespacho = null;
        List lstGroups = null;
        List lstHashElement = null;
        String strGroup = "";

        Pool dbPool = null;
        Connection conn = null;
        String strCompany="";
        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Hay que iterar sobre las configuraciones obtenidas de la BBDD, 
            // pero hay que tener en cuenta la relacion. Por cada empresa
            // hay asociados varios grupos
            lstConfigDespacho = CencmbConfigDespacho.search(conn, "", "");
            for(int i = 0;i < lstConfigDespacho.size();i++){
                // Obtener la empresa
                strCompany = ((CencmbConfigDespacho)lstConfigDespacho.get(i)).getCodEmpresaDd();
                strGroup   = String.valueOf(((CencmbConfigDespacho)lstConfigDespacho.get(i)).getCodGrupo());
                // CodEmpresaDiv comes from the first configuration row seen for each company.
                // Later rows of that company only add groups.
                if(!hmReturn.containsKey(strCompany)){
                    // Si no existe ese key, lo tengo que agregar
                    lstHashElement = new ArrayList();
                    lstGroups      = new ArrayList();
                    // Group "0" or empty is not added. A company whose rows all have group 0 still
                    // gets an entry with an empty group list.
                    if(strGroup != null && !"".equals(strGroup) && !"0".equals(strGroup)){
                        lstGroups.add(strGroup);
                    }
                    lstHashElement.add(lstGroups);
                    lstHashElement.add(((CencmbConfigDespacho)lstConfigDespacho.get(i)).getCodEmpresaDiv());
                    hmReturn.put(strCompany,lstHashElement);
                }else{
                    // La empresa ya existe en el hash como key, tengo que agregar a los elementos del key el grupo (si tiene)
                    lstHashElement = (ArrayList) hmReturn.get(strCompany);
                    lstGroups      = (ArrayList) lstHashElement.get(0);

                    // Duplicates are skipped. lstGroups is the list already held in the map, so
                    // adding to it updates the entry in place.
                    if(strGroup != null && !"".equals(strGroup) && !"0".equals(strGroup) && !lstGroups.contains(strGroup)){
                        lstGroups.add(strGroup);
                        lstHashElement.set(0,lstGroups);
                        hmReturn.put(strCompany,lstHashElement);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            CenBdiLogMonitor.criticalError( "Error :[" + CenBdiLogMonitor.standardMessage( e.toString(), e ) + "]", true );
        } finally {
            // The connection goes back to the "dbcencom" pool even on error. After an SQLException
            // the map holds only the companies read so far.
            if (conn != null) {
                dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                conn = null;
            }
        }
        return hmReturn;
    }
}
