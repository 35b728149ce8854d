package com.cydenex.ocen.bdi.bdinst.helper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoVcaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracLarga;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipoMult;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ConvertTableName;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.log.Log;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenBdiCreateModifyElementHelper
{

    /**
     * Metodo para saber cuantas relaciones existen entre el tipo del elemento con el codigo
     * funcional dado y el tipo de hijo dado.
     * @param con Conexion a la base de datos
     * @param cod_funcional_padre El codigo funcional del elemento padre.
     * @param cod_tipo_hijo el tipo de los elementos hijo.
     * @return El numero de relaciones encontradas.
     */
    private static int existsRelationship( Connection con, String cod_funcional_padre, String cod_tipo_hijo )
        throws SQLException
    {
        List vCenbdtRelaciones = null;
        String where = null;
        int retval = 0;
        // Comillas escapadas para el literal SQL
        String codTipoHijoSql = cod_tipo_hijo == null ? null : cod_tipo_hijo.replace("'", "''");
        String codFuncionalPadreSql = cod_funcional_padre == null ? null : cod_funcional_padre.replace("'", "''");
        // 1. Formar el WHERE
        where = "COD_TIPO_HIJO = '" + codTipoHijoSql + "' AND " +
                "COD_TIPO_PADRE = (" +
                    "SELECT cod_tipo_elemento " +
                    "FROM cenbde_elementos " +
                    "WHERE cod_funcional = '" + codFuncionalPadreSql + "')";
        // 2. Busqueda.
        Log.getInstance().trace( "geting relationships between (cod)" + cod_funcional_padre + " and (tipo)" +
                                 cod_tipo_hijo + " by " + where );
        // Returns the number of matching relationship rows, or 0 when the search returns null.
        vCenbdtRelaciones = CenbdtRelaciones.search( con, where, null );
        if( vCenbdtRelaciones != null )
            retval = vCenbdtRelaciones.size();
        vCenbdtRelaciones = null;
        // 3. Retorno.
        return retval;
    }

    /**
     * Metodo para obtener el numero de hijos de un elemento dado.
     */
    private static int getNumChildren( Connection con, String cod_funcional ) throws SQLException
    {
        List vCenbdeElementos = null;
        // Comillas escapadas para el literal SQL
        String codFuncionalSql = cod_funcional == null ? null : cod_funcional.replace("'", "''");
        // Children are the elements whose COD_FUNCIONAL_PADRE equals this code. The full rows are
        // loaded only to be counted.
        String where = "COD_FUNCIONAL_PADRE = '" + codFuncionalSql + "'";
        int retval = 0;
        // 1. Busqueda.
        Log.getInstance().trace( "Getting sons of " + cod_funcional + " by " + where );
        vCenbdeElementos = CenbdeElementos.search( con, where, null );
        if( vCenbdeElementos != null )
            retval = vCenbdeElementos.size();
        vCenbdeElementos = null;
        // 2. Retorno.
        return retval;
    }

    /**
     * Metodo para llenar la tabla de caracteristicas tecnicas que indique el tipo de elemento:
     * su tabla propia de caracteristicas extendidas o, si no la tiene, alguna de las siguientes:
     *  CENBDE_VALOR_CARAC_TIPO
     *  CENBDE_VALOR_CARAC_TIPO_MULT
     *  CENBDE_VALOR_CARAC_LARGA
     */
    public static void insertTypeTable( CenRqHeaderData header,
                                        CenBdiInventoryData data,
                                        long lIdInventario)
            throws BusinessRuleException
    {
        CenbdeTipoElemento pCenbdeTipoElemento = null;
        CenbdeTipoResto pCenbdeTipoResto = null;
        CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
        CenbdeValorCaracTipoMult pCenbdeValorCaracTipoMult = null;
        CenbdeValorCaracLarga pCenbdeValorCaracLarga = null;
        CenbdeHistoricoVcaracTipo pCenbdeHistoricoVcaracTipo = null;
        List lstCenbdeHistoricoVcaracTipo = null;
        // Used only to format the log message.
        DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String nameTable = null;
        String nameClass = null;
        Date dtFecHorCambioXML = null;
        StringBuffer sbWhere = null;
        long lIdTipoResto = 0;
        Log logInstance = Log.getInstance();
        CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
        CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
        CenBdiInventoryData._DataTechnical dt = data.get_dataTechnical();
        User user = header.getUser();
        // Taken once, so every row written in this call carries the same update timestamp.
        Date dtFecHorAct = new Date(System.currentTimeMillis());
        int iNumDataTechnical = dt.getRegisters().size();

        // With no registers, the method returns before touching the database.
        if (iNumDataTechnical == 0)
        {
            return;
        }

        try
        {
            // The request's modification date is used only when the shared flag is on and the date
            // is present. Otherwise, creation and change dates take the current time.
            if (CenBdiShared.getBdiTechCaractModificationDate() && dt.getModificationDate() != null)
            {
                dtFecHorCambioXML = new Date(dt.getModificationDate().getTime());
            }
            else
            {
                dtFecHorCambioXML = new Date(System.currentTimeMillis());
            }

            logInstance.detail("Inserting Characteristics:[" + lIdInventario + "][" + dtFormat.format(dtFecHorCambioXML) + "]");

            String szCodInventario = dg.getCod_inventory();
            String szTipoElem = dg.getType_element();
            pCenbdeTipoElemento = CenbdeTipoElemento.read(header.getConn(), szTipoElem);
            nameTable = pCenbdeTipoElemento.getTablaElemento();

            // A blank table name, or one of the three generic table names, routes the values to
            // the generic tables. Any other name must match a persistence class.
            if (nameTable.trim().equals("")
                    || nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO")
                    || nameTable.trim().equals("CENBDE_VALOR_CARAC_LARGA")
                    || nameTable.trim().equals("CENBDE_VALOR_CARAC_TIPO_MULT"))
            {
                Iterator it = (dt.getRegisters()).iterator();
                while (it.hasNext())
                {
                    CenBdiInventoryData._DataTechnical._RegisterDT
                            dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT) it.next();

                    // The characteristic field must hold a numeric ID. This parse runs before the
                    // empty-value check, so even skipped registers need a valid number.
                    lIdTipoResto = Long.parseLong(dtReg.getNom_character());

                    // A null value aborts the whole call with code 100. Rows already inserted for
                    // earlier registers are not removed by this method.
                    if (dtReg.getValue() == null)
                    {
                        throw new CenBusinessRuleException(
                            100,
                            "MissingMandatoryFieldInRequestXML",
                            bundle.getString("MissingMandatoryFieldInRequestXML"));
                    }
                    // A blank value writes nothing and leaves existing history untouched. It is
                    // skipped before the type row is read.
                    if (dtReg.getValue().trim().equals(""))
                    {
                        continue;
                    }

                    pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(), lIdTipoResto);

                    // Multiple values are split on '|', trimmed, and empty pieces are dropped. For
                    // example, "a| b |  |c" becomes [a, b, c], with NMultiples = 3 and orden 1..3.
                    // If every piece is blank, the parent row is still inserted, with NMultiples =
                    // 0 and no child rows.
                    if ("S".equals(pCenbdeTipoResto.getBMultiple()))
                    {
                        String valores = dtReg.getValue();
                        StringTokenizer tokens = new StringTokenizer(valores, "|");
                        Vector vValores = new Vector();
                        String token;
                        while (tokens.hasMoreTokens())
                        {
                            token = tokens.nextToken();
                            if (token != null)
                            {
                                token = token.trim();
                                if (!"".equals(token))
                                {
                                    vValores.add(token);
                                }
                            }
                        }
                        pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();
                        pCenbdeValorCaracTipo.setCodInventario(szCodInventario);
                        pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
                        pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
                        pCenbdeValorCaracTipo.setNMultiples(vValores.size());
                        pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
                        pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
                        pCenbdeValorCaracTipo.setCodUsuarioAct(user.getId() + "");
                        // newId must run before insert and before the loop. The children read
                        // getIdValorCaracTipo to point back to this row.
                        pCenbdeValorCaracTipo.newId(header.getConn());
                        pCenbdeValorCaracTipo.insert(header.getConn());
                        for (int i = 0; i < vValores.size(); i++)   // Insertar en la tabla CENBDE_VALOR_CARAC_TIPO_MULT
                        {
                            pCenbdeValorCaracTipoMult = new CenbdeValorCaracTipoMult();
                            pCenbdeValorCaracTipoMult.setIdValorCaracTipo(pCenbdeValorCaracTipo.getIdValorCaracTipo());
                            pCenbdeValorCaracTipoMult.setOrden(i+1);
                            pCenbdeValorCaracTipoMult.setFecHorActExtended(dtFecHorAct);
                            pCenbdeValorCaracTipoMult.setCodUsuarioAct(user.getId() + "");
                            pCenbdeValorCaracTipoMult.setOptimistLock(1L);
                            pCenbdeValorCaracTipoMult.setValorCaracteristica((String)vValores.get(i));
                            pCenbdeValorCaracTipoMult.insert(header.getConn());
                            logInstance.detail("Ins. Carac. Multi: [" + lIdTipoResto + "][" + (String)vValores.get(i) + "]");
                        }
                        // Skips the long/short branches, so multiple values are never truncated
                        // and never written to the history table.
                        continue;
                    }

                    // A size above 30 goes to CENBDE_VALOR_CARAC_LARGA, with a truncation limit of
                    // 1000 characters. Anything else goes to CENBDE_VALOR_CARAC_TIPO, with a limit
                    // of 30. Truncation happens only when getTruncateCharacts is set. Otherwise
                    // the value is stored at full length.
                    if (pCenbdeTipoResto.getTamano() > 30)
                    {
                        if (dtReg.getValue() != null)
                        {
                            if (data.getTruncateCharacts())
                            {
                                if (dtReg.getValue().length() > 1000)
                                {
                                    logInstance.detail("Carac. value truncated: " + dtReg.getValue());
                                    // setValue changes the register inside data, so code that
                                    // reads data after this call sees the truncated value.
                                    dtReg.setValue(dtReg.getValue().substring(0, 1000));
                                }
                            }
                        }
                        pCenbdeValorCaracLarga = new CenbdeValorCaracLarga();
                        pCenbdeValorCaracLarga.setCodInventario(szCodInventario);
                        pCenbdeValorCaracLarga.setIdTipoResto(lIdTipoResto);
                        pCenbdeValorCaracLarga.setIdSecuencialInventario(lIdInventario);
                        pCenbdeValorCaracLarga.setValorCaracteristica(dtReg.getValue());
                        pCenbdeValorCaracLarga.setFecHorCreacionExtended(dtFecHorCambioXML);
                        pCenbdeValorCaracLarga.setFecHorActExtended(dtFecHorAct);
                        pCenbdeValorCaracLarga.setCodUsuarioAct(user.getId() + "");
                        pCenbdeValorCaracLarga.newId(header.getConn());
                        pCenbdeValorCaracLarga.insert(header.getConn());
                        logInstance.detail("Ins. Carac. Larga: [" + lIdTipoResto + "][" + dtReg.getValue() + "]");
                    }
                    else
                    {
                        if (dtReg.getValue() != null)
                        {
                            if (data.getTruncateCharacts())
                            {
                                if (dtReg.getValue().length() > 30)
                                {
                                    logInstance.detail("Carac. value truncated: " + dtReg.getValue());
                                    dtReg.setValue(dtReg.getValue().substring(0, 30));
                                }
                            }
                        }
                        pCenbdeValorCaracTipo = new CenbdeValorCaracTipo();
                        pCenbdeValorCaracTipo.setCodInventario(szCodInventario);
                        pCenbdeValorCaracTipo.setIdTipoResto(lIdTipoResto);
                        pCenbdeValorCaracTipo.setIdSecuencialInventario(lIdInventario);
                        pCenbdeValorCaracTipo.setValorCaracteristica(dtReg.getValue());
                        pCenbdeValorCaracTipo.setFecHorCreacionExtended(dtFecHorCambioXML);
                        pCenbdeValorCaracTipo.setFecHorActExtended(dtFecHorAct);
                        pCenbdeValorCaracTipo.setCodUsuarioAct(user.getId()+"");
                        pCenbdeValorCaracTipo.newId(header.getConn());
                        pCenbdeValorCaracTipo.insert(header.getConn());
                        logInstance.detail("Ins. Carac. Corta: [" + lIdTipoResto + "][" + dtReg.getValue() + "]");

                        // Deletes every existing history row for this inventory and characteristic
                        // before inserting the new one. Repeated calls therefore leave one history
                        // row per pair from this path.
                        sbWhere = new StringBuffer();
                        sbWhere.append(" ID_SECUENCIAL_INVENTARIO = ");
                        sbWhere.append(lIdInventario);
                        sbWhere.append(" AND ID_TIPO_RESTO = ");
                        sbWhere.append(lIdTipoResto);
                        lstCenbdeHistoricoVcaracTipo = CenbdeHistoricoVcaracTipo.search(
                            header.getConn(), sbWhere.toString(), null);
                        for (int i = 0; i < lstCenbdeHistoricoVcaracTipo.size(); i++)
                        {
                            pCenbdeHistoricoVcaracTipo = (CenbdeHistoricoVcaracTipo) lstCenbdeHistoricoVcaracTipo.get(i);
                            pCenbdeHistoricoVcaracTipo.delete(header.getConn());
                        }

                        // Se ingresa en CENBDE_HISTORICO_VCARAC_TIPO cada una de las caracteristicas tan solo si el
                        // tamanyo de la carac. es menor o igual a 30 //
                        pCenbdeHistoricoVcaracTipo = new CenbdeHistoricoVcaracTipo();
                        pCenbdeHistoricoVcaracTipo.newId(header.getConn());
                        pCenbdeHistoricoVcaracTipo.setIdSecuencialInventario(lIdInventario);
                        pCenbdeHistoricoVcaracTipo.setIdTipoResto(lIdTipoResto);
                        pCenbdeHistoricoVcaracTipo.setCodUsuarioAct(user.getId() + "");
                        pCenbdeHistoricoVcaracTipo.setValorCaracteristica(dtReg.getValue());
                        pCenbdeHistoricoVcaracTipo.setFecHorCambioExtended(dtFecHorCambioXML);
                        // The same observation text is written for every characteristic in the
                        // call.
                        pCenbdeHistoricoVcaracTipo.setObservacion(dg.getCaractObservation());
                        pCenbdeHistoricoVcaracTipo.setFecHorActExtended(dtFecHorAct);
                        pCenbdeHistoricoVcaracTipo.insert(header.getConn());
                    }
                }
            }
            else   // El tipo de elemento tiene tabla propia de caracteristicas extendidas //
            {
                // For a type with its own table, every register is set on one object, and a single
                // row is inserted after the loop.
                Class[] paramList = new Class[1];
                Object[] argList = new Object[1];

                paramList[0] = Class.forName("java.lang.String");
                argList[0] = szCodInventario;

                nameClass = ConvertTableName.make(nameTable);
                nameClass = "com.cydenex.ocen.bdi.persistence." + nameClass;
                // The persistence class name is the prefix plus ConvertTableName.make of the
                // type's table name. newInstance needs a no-argument constructor, and
                // getDeclaredMethod finds only methods declared in that class itself, not
                // inherited ones. Each setter's parameter type must match exactly: String, long,
                // double or java.sql.Date.
                Object classPersistence = Class.forName(nameClass).newInstance();

                Class[] pList = {paramList[0]};
                Object[] aList = {argList[0]};
                Method setMethod = Class.forName(nameClass).getDeclaredMethod("setCodInventario", pList);
                setMethod.invoke(classPersistence, aList);

                Class[] paramList2 = new Class[1];
                Object[] argList2 = new Object[1];
                paramList2[0] = long.class;
                argList2[0] = new Long(lIdInventario);

                Class[] pList2 = {paramList2[0]};
                Object[] aList2 = {argList2[0]};
                setMethod = Class.forName(nameClass).getDeclaredMethod("setIdSecuencialInventario", pList2);
                setMethod.invoke(classPersistence, aList2);

                Iterator it = dt.getRegisters().iterator();
                while(it.hasNext())
                {
                    CenBdiInventoryData._DataTechnical._RegisterDT dtReg = (CenBdiInventoryData._DataTechnical._RegisterDT)it.next();
                    lIdTipoResto = Long.parseLong(dtReg.getNom_character());
                    pCenbdeTipoResto = CenbdeTipoResto.read(header.getConn(), lIdTipoResto);
                    // This branch skips only an exactly empty value. Unlike the generic branch, a
                    // value of spaces still reaches the type converters.
                    if (!dtReg.getValue().equals(""))
                    {
                        // The setter name is "set" plus ConvertTableName.make of the
                        // characteristic name. STR and ENU pass the text unchanged. Any code other
                        // than STR, ENU, NUM, BOO, NUD or DAT leaves the value unset without an
                        // error.
                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("STR") ||
                             pCenbdeTipoResto.getCodTipoDato().trim().equals("ENU") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = Class.forName("java.lang.String");
                            argList3[0] = dtReg.getValue();
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }

                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("NUM") ||
                             pCenbdeTipoResto.getCodTipoDato().trim().equals("BOO") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = long.class;
                            // NUM and BOO both go through Long.valueOf, so "3.5" or "true" throws
                            // NumberFormatException. That exception is reported as
                            // ErrorWhileExecutingMethod.
                            argList3[0] = Long.valueOf(dtReg.getValue());
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }

                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("NUD") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = double.class;
                            argList3[0] = Double.valueOf(dtReg.getValue());
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }

                        if ( pCenbdeTipoResto.getCodTipoDato().trim().equals("DAT") )
                        {
                            Class[] paramList3 = new Class[1];
                            Object[] argList3 = new Object[1];

                            paramList3[0] = Class.forName("java.sql.Date");
                            // java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form. Any
                            // other layout throws IllegalArgumentException.
                            argList3[0] = java.sql.Date.valueOf(dtReg.getValue());
                            String methodName = "set" + ConvertTableName.make(pCenbdeTipoResto.getNomCaracteristica());
                            Class[] pList3 = { paramList3[0] };
                            Object[] aList3 = { argList3[0] };
                            setMethod = Class.forName(nameClass).getDeclaredMethod(methodName, pList3);
                            setMethod.invoke(classPersistence, aList3);
                        }
                    }
                }

                Class[] paramList3 = new Class[1];
                Object[] argList3 = new Object[1];

                paramList3[0] = Class.forName("java.sql.Date");
                argList3[0] = dtFecHorAct;
                Class[] pList3 = { paramList3[0] };
                Object[] aList3 = { argList3[0] };
                // Here both the creation and the update dates use the current time. The
                // modification date taken from the request is not used.
                setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorCreacionExtended", pList3);
                setMethod.invoke(classPersistence, aList3);

                paramList3[0] = Class.forName("java.sql.Date");
                argList3[0] = dtFecHorAct;
                pList3[0] = paramList3[0];
                aList3[0] = argList3[0];
                setMethod = Class.forName(nameClass).getDeclaredMethod("setFecHorActExtended", pList3);
                setMethod.invoke(classPersistence, aList3);

                paramList3[0] = Class.forName("java.lang.String");
                argList3[0] = new Long(user.getId()).toString();
                pList3[0] = paramList3[0];
                aList3[0] = argList3[0];
                setMethod = Class.forName(nameClass).getDeclaredMethod("setCodUsuarioAct", pList3);
                setMethod.invoke(classPersistence, aList3);

                paramList3[0] = Class.forName("java.sql.Connection");
                argList3[0] = header.getConn();
                pList3[0] = paramList3[0];
                aList3[0] = argList3[0];
                Method insertMethod = Class.forName(nameClass).getDeclaredMethod("insert", pList3);
                // invoke wraps exceptions thrown by insert in InvocationTargetException. A
                // database failure here therefore reaches the generic catch, not the SQLException
                // catch.
                insertMethod.invoke(classPersistence, aList3);
            }
        }
        catch(SQLException e)
        {
            // Only SQL errors add e.toString() to the message. Every other failure, including
            // parse and reflection errors, gets the generic message.
            Object[] errArg = new Object[] { e.toString() };
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                "ErrorWhileOperatingDatabase", bundle.getString("ErrorWhileOperatingDatabase", errArg));
        }
        catch(Exception e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                "ErrorWhileExecutingMethod", bundle.getString("ErrorWhileExecutingMethod"));
        }
    }

    /**
     * This method returns the first row of CENBDT_RELACIONES_ESTADOS with ACCION = 'ACTIVAR INVENTARIO',
     * or throws if there is none.
     */
    private static CenbdtRelacionesEstados searchActiveInventoryStatus( CenRqHeaderData header )
            throws SQLException, BusinessRuleException
    {
        final String WHERE = "ACCION = 'ACTIVAR INVENTARIO'";
        CenbdtRelacionesEstados retval = null;
        // Takes the first row in the order search returns them. When no row matches,
        // BusinessRuleException is thrown with code 100, and the WHERE text is passed as the
        // message argument.
        Vector states_inventory_activate = CenbdtRelacionesEstados.search(header.getConn(), WHERE, null);
        if( !states_inventory_activate.isEmpty() )
            retval = (CenbdtRelacionesEstados)states_inventory_activate.elementAt(0);
        else
        {
            Object[] errors = new Object[] { WHERE };
            String msg = getMessage( header.getErrBundle(), "RegisterNotFound", errors );
            throw new BusinessRuleException( msg, 100L );
        }
        return retval;
    }

}
