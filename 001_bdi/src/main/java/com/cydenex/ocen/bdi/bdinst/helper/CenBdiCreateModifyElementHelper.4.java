package com.cydenex.ocen.bdi.bdinst.helper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers for an element's functional code change: they build the SQL that carries a code
 * change down the element tree, launch the ACC-MCF action, and record the history of changed
 * element and inventory fields.
 */
public class CenBdiCreateModifyElementHelper
{
    /**
     * Monta una sentencia con la que actualizar cod_funcional y cod_funcional_padre
     * en elementos
     * 
     * @param sOldCodeFuncional
     * @param szCodeFuncional
     * @return Devuelve la sentencia creada
     */
    private static String getUpdateSentenceCodFunInherited(String sOldCodeFuncional, String szCodeFuncional)
    {
        // escapar comillas simples para los literales SQL
        sOldCodeFuncional = sOldCodeFuncional == null ? null : sOldCodeFuncional.replace("'", "''");
        // Quotes are doubled so each value can sit inside a SQL string literal. A null value stays
        // null, and StringBuffer then appends it as the text null.
        szCodeFuncional = szCodeFuncional == null ? null : szCodeFuncional.replace("'", "''");

        StringBuffer sentence = new StringBuffer();
        sentence.append(" UPDATE  cenbde_elementos ");

        // REPLACE swaps every occurrence of the old code in the column, not only the leading one.
        // With old A1 and new B2, the value A1-X-A1 becomes B2-X-B2.
        sentence.append("SET COD_FUNCIONAL = REPLACE (COD_FUNCIONAL, '");
        sentence.append(sOldCodeFuncional);
        sentence.append("', '");
        sentence.append(szCodeFuncional);
        sentence.append("'),  COD_FUNCIONAL_PADRE = REPLACE (COD_FUNCIONAL_PADRE, '");
        sentence.append(sOldCodeFuncional);
        sentence.append("', '");
        sentence.append(szCodeFuncional);
        sentence.append("') "); 

        // Both filters must hold: the code or parent code starts with the old code, and the row
        // belongs to the tree whose root has the old code.
        sentence.append(" WHERE ( COD_FUNCIONAL  LIKE   '");
        sentence.append(sOldCodeFuncional);
        sentence.append("' || '%'   OR COD_FUNCIONAL_PADRE LIKE  '");
        sentence.append(sOldCodeFuncional);
        sentence.append("' || '%' ) AND id_secuencial_elementos IN ");
        sentence.append("(SELECT id_secuencial_elementos FROM CENBDE_ELEMENTOS ");
        // The root is looked up by the old code, so this statement matches rows only while some
        // row still has COD_FUNCIONAL equal to the old code. If that row's code has already been
        // changed, it updates nothing.
        sentence.append(" START WITH COD_FUNCIONAL= '");
        sentence.append(sOldCodeFuncional);
        // Oracle hierarchical query: each child is a row whose COD_FUNCIONAL_PADRE equals the
        // previous row's COD_FUNCIONAL. The root row itself is included.
        sentence.append("' CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ");

        return sentence.toString();
    }

    /**
     * Monta una sentencia con la que actualizar cod_funcional_padre en elementos
     * 
     * @param sOldCodeFuncional
     * @param szCodeFuncional
     * @return Devuelve la sentencia creada
     */
    private static String getUpdateSentenceCodFun(String sOldCodeFuncional, String szCodeFuncional)
    {
        // escapar comillas simples para los literales SQL
        sOldCodeFuncional = sOldCodeFuncional == null ? null : sOldCodeFuncional.replace("'", "''");
        // Quotes are doubled for the SQL literals. A null is appended as the text null.
        szCodeFuncional = szCodeFuncional == null ? null : szCodeFuncional.replace("'", "''");

        StringBuffer sentence = new StringBuffer();
        sentence.append(" UPDATE cenbde_elementos ");
        // This changes only the parent code of direct children that point exactly at the old code.
        // Their own codes and deeper descendants are left as they are.
        sentence.append("SET COD_FUNCIONAL_PADRE = '");
        sentence.append(szCodeFuncional);
        sentence.append("' WHERE COD_FUNCIONAL_PADRE =  '");
        sentence.append(sOldCodeFuncional);
        sentence.append("'");

        return sentence.toString();
    }

    /**
     * Ejecuta el codigo de accion ACC-MCF
     * 
     * @param header (CenRqHeaderData)
     * @param sTipoGeneracion (String)
     * @param sOldCodeFuncional (String)
     * @param pCenbdeElementos (CenbdeElementos)
     */
    public static void actionCodFuntionalModified(CenRqHeaderData header, String sTipoGeneracion, String sOldCodeFuncional, CenbdeElementos pCenbdeElementos)
    {
        Log logInstance = null;
        String miModulo = "BDI";
        String COD_ACCION_UPDATE_CODFUN = "ACC-MCF";
        long action = 0;
        ArrayList vValores = new ArrayList(); // valores a pasar a la accion
        ArrayList vNomArgumentos = new ArrayList(); // nombres de los argumentos a pasar a la accion
        ArrayList lstData = new ArrayList();
        Vector lstActions = new Vector();
        CenbdtAcciones accionData = new CenbdtAcciones();

        logInstance = Log.getInstance();
        try
        {
            // The action reads these values by position: old code, new code, element id,
            // functional name, generation type. Keep this order.
            lstData.add(sOldCodeFuncional);
            lstData.add(pCenbdeElementos.getCodFuncional());
            // The id is converted to text like the other entries.
            lstData.add(String.valueOf(pCenbdeElementos.getIdSecuencialElementos()));
            lstData.add(pCenbdeElementos.getNomFuncional());
            lstData.add(sTipoGeneracion);

            // vValores and vNomArgumentos are parallel. The whole list travels as the single
            // argument arr_DataInput.
            vValores.add(lstData);
            vNomArgumentos.add("arr_DataInput");

            //Buscamos el numero de accion        
            lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '"+COD_ACCION_UPDATE_CODFUN+"'", null);
            if (lstActions.size() != 0)
            {
                accionData = (CenbdtAcciones) lstActions.elementAt(0);
                action = accionData.getIdAccion();

                CenBdiActionHelper.executeAction(header, action, miModulo, vValores, vNomArgumentos);
            }
            else
                logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta implementada en bbdd]");
        }            
        catch(CenActionNotImplementedException e)
        {
            logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta implementada]");
        }
        catch(CenActionNotDefinedException e)
        {
            logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta definida]");
        }
        catch(CenActionNotAllowedException e)
        {
            logInstance.trace("[La accion '"+COD_ACCION_UPDATE_CODFUN+"' no esta permitida]");
        }
        catch( SQLException e )
        {
            logInstance.warning("[Se ha producido un error sql inesperado al ejecutar la accion " + COD_ACCION_UPDATE_CODFUN + " : \n'"+ Exception_helper.getStackTrace(e)+"']");
        }
        catch( BusinessRuleException e )
        {
            logInstance.warning("[Se ha producido un error inesperado al ejecutar la accion " + COD_ACCION_UPDATE_CODFUN + " : \n'"+ Exception_helper.getStackTrace(e)+"']");
        }
    }

    /**
    * Genera el historico del elemento
    * 
    * @param header (CenRqHeaderData)
    * @param rqDataGeneral (_DataGeneral)
    * @param pCenbdeElementos (CenbdeElementos)
    * @param dtFecHorAct (Date)
    */
    private static void insertHistoricalElementModification(CenRqHeaderData header, CenBdiInventoryData._DataGeneral rqDataGeneral, CenbdeElementos pCenbdeElementos, Date dtFecHorAct)
    throws CenBusinessRuleException
    {
        CenBdiElementHistoricalData elementHistoricalData = null;
        List lstData = new ArrayList();

        // Nothing is recorded without a functional id. A non-numeric id makes Long.parseLong throw
        // NumberFormatException.
        if (rqDataGeneral.getId_funtional() != null && !"".equals(rqDataGeneral.getId_funtional()))
        {
            // A null request field means it was not sent and is skipped. A sent value that differs
            // from the stored one, including a stored null, is recorded.
            if (rqDataGeneral.getCod_funcional() != null && !rqDataGeneral.getCod_funcional().equals(pCenbdeElementos.getCodFuncional()))
            {
                // Each entry holds the field code, the stored value and the requested value.
                elementHistoricalData = new CenBdiElementHistoricalData("COD_FUNCIO", pCenbdeElementos.getCodFuncional(), rqDataGeneral.getCod_funcional());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getName_funcional() != null && !rqDataGeneral.getName_funcional().equals(pCenbdeElementos.getNomFuncional()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("NOM_FUNCIO", pCenbdeElementos.getNomFuncional(), rqDataGeneral.getName_funcional());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getType_element() != null && !rqDataGeneral.getType_element().equals(pCenbdeElementos.getCodTipoElemento()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("C_TIPO_ELE", pCenbdeElementos.getCodTipoElemento(), rqDataGeneral.getType_element());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getFuntional_parent() != null && !rqDataGeneral.getFuntional_parent().equals(pCenbdeElementos.getCodFuncionalPadre()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("C_FUN_PADR", pCenbdeElementos.getCodFuncionalPadre(), rqDataGeneral.getFuntional_parent());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getItem_f() != null && !rqDataGeneral.getItem_f().equals(pCenbdeElementos.getItemF()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("ITEM_F", pCenbdeElementos.getItemF(), rqDataGeneral.getItem_f());
                lstData.add(elementHistoricalData);
            }

            // Called even when no field changed, with an empty list. Every entry shares type M,
            // the user and the same timestamp.
            CenBdiElementHistoricalHelper.insertHistorical(header, "M", Long.parseLong(rqDataGeneral.getId_funtional()), header.getUser().getId(), new Timestamp(dtFecHorAct.getTime()), lstData);
        }
    }

    /**
    * Genera el historico del inventario
    * 
    * @param header (CenRqHeaderData)
    * @param rqDataGeneral (_DataGeneral)
    * @param pCenbdeInventario (CenbdeInventario)
    * @param dtFecHorAct (Date)
    */
    private static void insertHistoricalInventoryModification(CenRqHeaderData header, CenBdiInventoryData._DataGeneral rqDataGeneral, CenbdeInventario pCenbdeInventario, Date dtFecHorAct)
    throws CenBusinessRuleException
    {
        CenBdiElementHistoricalData elementHistoricalData = null;
        List lstData = new ArrayList();

        // The same rules as for the element history apply: a functional id is required, and a null
        // field means it was not sent.
        if (rqDataGeneral.getId_funtional() != null && !"".equals(rqDataGeneral.getId_funtional()))
        {
            if (rqDataGeneral.getCod_inventory() != null && !rqDataGeneral.getCod_inventory().equals(pCenbdeInventario.getCodInventario()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("COD_INVENT", pCenbdeInventario.getCodInventario(), rqDataGeneral.getCod_inventory());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getName_inventory() != null && !rqDataGeneral.getName_inventory().equals(pCenbdeInventario.getNomInventario()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("NOM_INVENT", pCenbdeInventario.getNomInventario(), rqDataGeneral.getName_inventory());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getItem() != null && !rqDataGeneral.getItem().equals(pCenbdeInventario.getItem()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("ITEM", pCenbdeInventario.getItem(), rqDataGeneral.getItem());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getCod_manufacturer() != null && !rqDataGeneral.getCod_manufacturer().equals(pCenbdeInventario.getFabricante())) 
            {
                elementHistoricalData = new CenBdiElementHistoricalData("FABRICANTE", pCenbdeInventario.getFabricante(), rqDataGeneral.getCod_manufacturer());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getMark() != null && !rqDataGeneral.getMark().equals(pCenbdeInventario.getMarca()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("MARCA", pCenbdeInventario.getMarca(), rqDataGeneral.getMark());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getModel() != null && !rqDataGeneral.getModel().equals(pCenbdeInventario.getModelo()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("MODELO", pCenbdeInventario.getModelo(), rqDataGeneral.getModel());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getNum_serie() != null && !rqDataGeneral.getNum_serie().equals(pCenbdeInventario.getNumSerie()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("NUM_SERIE", pCenbdeInventario.getNumSerie(), rqDataGeneral.getNum_serie());
                lstData.add(elementHistoricalData);
            }

            // For dates, an empty string means the value is cleared. If the request is empty and
            // the stored date is null, nothing is recorded.
            if (rqDataGeneral.getDate_manufacture() != null)
            {
                String szOldDate = null;
                String szNewDate = null;
                if ((!rqDataGeneral.getDate_manufacture().equals("") || pCenbdeInventario.getFecFabricacion() != null))
                {
                    // A new date is set: the old value is recorded as an empty string.
                    if ((!rqDataGeneral.getDate_manufacture().equals("") && (pCenbdeInventario.getFecFabricacion() == null)))
                    {
                        szOldDate = "";
                        szNewDate = rqDataGeneral.getDate_manufacture();
                    }
                    else if (((rqDataGeneral.getDate_manufacture().equals("") && pCenbdeInventario.getFecFabricacion() != null)))
                    {
                        szOldDate = pCenbdeInventario.getFecFabricacion().toString();
                        szNewDate = "";
                    }
                    else if (!rqDataGeneral.getDate_manufacture().equals(pCenbdeInventario.getFecFabricacion().toString()))
                    {
                        szOldDate = pCenbdeInventario.getFecFabricacion().toString();
                        szNewDate = rqDataGeneral.getDate_manufacture();
                    }
                }

                // Both values stay null when the dates match, so no entry is added.
                if ((szOldDate != null) && (szNewDate != null))
                {
                    elementHistoricalData = new CenBdiElementHistoricalData("FEC_FABRIC", szOldDate, szNewDate);
                    lstData.add(elementHistoricalData);
                }
            }

            // The same empty-string rules as for the manufacture date apply.
            if (rqDataGeneral.getDate_service() != null)
            {
                String szOldDate = null;
                String szNewDate = null;
                if (!rqDataGeneral.getDate_service().equals("") || pCenbdeInventario.getFecPuestaServicio() != null)
                {
                    if (!rqDataGeneral.getDate_service().equals("") && (pCenbdeInventario.getFecPuestaServicio() == null))
                    {
                        szOldDate = "";
                        szNewDate = rqDataGeneral.getDate_service();
                    }
                    else if (((rqDataGeneral.getDate_service().equals("") && pCenbdeInventario.getFecPuestaServicio() != null)))
                    {
                        szOldDate = pCenbdeInventario.getFecPuestaServicio().toString();
                        szNewDate = "";
                    } 
                    else if (!rqDataGeneral.getDate_service().equals(pCenbdeInventario.getFecPuestaServicio().toString()))
                    {
                        szOldDate = pCenbdeInventario.getFecPuestaServicio().toString();
                        szNewDate = rqDataGeneral.getDate_service();
                    }
                }

                if ((szOldDate != null) && (szNewDate != null))
                {
                    elementHistoricalData = new CenBdiElementHistoricalData("FEC_PUESTA", szOldDate, szNewDate);
                    lstData.add(elementHistoricalData);
                }
            }

            if (rqDataGeneral.getClass_element() != null && !rqDataGeneral.getClass_element().equals(pCenbdeInventario.getCodClaseElemento()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("C_CLASE_EL", pCenbdeInventario.getCodClaseElemento(), rqDataGeneral.getClass_element());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getCod_bars() != null && !rqDataGeneral.getCod_bars().equals(pCenbdeInventario.getCodBarras()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("COD_BARRAS", pCenbdeInventario.getCodBarras(), rqDataGeneral.getCod_bars());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getPosition() != null && !rqDataGeneral.getPosition().equals(pCenbdeInventario.getSituacion()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("SITUACION", pCenbdeInventario.getSituacion(), rqDataGeneral.getPosition());
                lstData.add(elementHistoricalData);
            }

            if (rqDataGeneral.getObservations() != null && !rqDataGeneral.getObservations().equals(pCenbdeInventario.getObservaciones()))
            {
                elementHistoricalData = new CenBdiElementHistoricalData("OBSERVAC", pCenbdeInventario.getObservaciones(), rqDataGeneral.getObservations());
                lstData.add(elementHistoricalData);
            }

            // Called even with an empty list. It shares type M and the timestamp with the element
            // history.
            CenBdiElementHistoricalHelper.insertHistorical(header, "M", Long.parseLong(rqDataGeneral.getId_funtional()), header.getUser().getId(), new Timestamp(dtFecHorAct.getTime()), lstData);
        }
    }
}
