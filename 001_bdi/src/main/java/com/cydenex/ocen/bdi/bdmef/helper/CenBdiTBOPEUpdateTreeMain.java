/*
 * Reads a tab-separated text file of element id pairs and, for each line, deletes the old element
 * and its inventory data, then repoints rows in operation tables from the old id to the new one.
 * main opens the log file and a pooled connection, calls leerFichModificarBD, then commits and
 * releases whatever connection the object holds in _conexActual. leerFichModificarBD uses
 * obtenerListaCampos to split each line. It commits after every processed line, frees the
 * connection and takes a new one from the pool, and stores that connection back in _conexActual so
 * main ends on the live one.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoLevantamiento;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.operacion.persistence.CenopeCotaRegistros;
import com.cydenex.ocen.operacion.persistence.CenopeDeinAgrAcc;
import com.cydenex.ocen.operacion.persistence.CenopeDeinDescargos;
import com.cydenex.ocen.operacion.persistence.CenopeDeinTarj;
import com.cydenex.ocen.operacion.persistence.CenopeDeinTiposDesc;
import com.cydenex.ocen.operacion.persistence.CenopeIninIncidencias;
import com.cydenex.ocen.operacion.persistence.CenopeRelaApuntes;
import com.cydenex.ocen.operacion.persistence.CenopeSecoAcciones;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CenBdiTBOPEUpdateTreeMain {

    /**
     * Pool name used both to obtain and to free connections, so obtenerConexion and
     * liberarConexion must pass the same value.
     */
    private static final String DB="db";
    private String _pathOrigen = null;
    private String _nomFichero = null;
    // Connection currently in use by leerFichModificarBD, which may replace it after each line.
    private Connection _conexActual = null;
    /**
     * User code written into the last-update user column of every related row the run rewrites.
     */
    private static final String COD_USU_ACT = "USU0001";

    /**
     * Stores the directory and file name that leerFichModificarBD joins by plain concatenation, so
     * the path must already end with a separator: "/datos/" and "cambios.txt" give
     * "/datos/cambios.txt".
     */
    CenBdiTBOPEUpdateTreeMain(String path, String nomFich){
        _pathOrigen = path;
        _nomFichero = nomFich;
    }


    public static void main (String[] arg){

        Connection conn = null;

        // Expects exactly two arguments, the path and the file name; any other count prints a
        // message and exits before any log file or connection is opened.
        if (arg.length != 2){
            System.out.println("ERROR al pasar los parámetros (path, nombre fichero).\n");
            return;
        }

        // The log is opened before the try so that the finally block can close it on every exit
        // path.
        CenBdiTBOPEFicheroLog fichLog = new CenBdiTBOPEFicheroLog("LogUpdateTree.txt");
        fichLog.abrirFichLog();

        CenBdiTBOPEUpdateTreeMain upTreeM =  new CenBdiTBOPEUpdateTreeMain(arg[0], arg[1]);



        try{
            conn = obtenerConexion("CenBdiTBOPEUpdateTreeMain");
            // Records the starting connection in the object so the finally block can free it even
            // if leerFichModificarBD fails before swapping it.
            upTreeM._conexActual = conn;

                upTreeM.leerFichModificarBD(conn, fichLog);
                // leerFichModificarBD may have released the connection it was given and taken
                // another, so the final commit must go to the one it left in _conexActual, not the
                // original.
                conn = upTreeM._conexActual;
                conn.commit();
                fichLog.escribirFichLog("Se ha realizado el commit correctamente.");

        }catch (SQLException sqle){
               System.out.println(sqle);
        }catch (CenBdiTBOPEExcepcionFichero fe){
               System.out.println(fe);
        }
        finally{
            // Frees _conexActual rather than conn for the same reason: it is the connection
            // currently taken from the pool.
            liberarConexion("CenBdiTBOPEUpdateTreeMain", upTreeM._conexActual);
            fichLog.cerrarFichLog();
        }
    }


    /**
     * Each line must hold at least two tab-separated fields, the old element id and then the new
     * element id, both parsable as long. Database, optimistic-lock and I/O errors are written to
     * fichLog and rethrown as CenBdiTBOPEExcepcionFichero, so a failure stops the file at that
     * line.
     */
    public void leerFichModificarBD (Connection conn, CenBdiTBOPEFicheroLog fichLog)
        throws CenBdiTBOPEExcepcionFichero {

          Log logInstance = Log.getInstance();

          String s = null;
          long idElemOld = 0;
          long idElemNew = 0;
          long idSecInven = 0;
          long cont= 0;
          CenbdeElementos elem = null;
          CenbdeHistoricoElementos hisElem = null;
          CenbdeHistoricoLevantamiento hisLevan = null;
          CenbdeValorCaracTipo valCarTip = null;
          CenbdeInventario inven = null;
          CenopeDeinDescargos deinDes = null;
          CenopeDeinTarj deinTarj = null;
          CenopeDeinTiposDesc deinTipDes = null;
          CenopeIninIncidencias deinIniInc = null;
          CenopeSecoAcciones secAc= null;
          CenopeCotaRegistros actFis = null;
          CenopeDeinAgrAcc deiAgrAcc = null;
          CenopeRelaApuntes relAp = null;
          Iterator it = null;
          Collection listElem = null;
          Collection listLevan = null;
          Collection listValCarTip = null;
          Collection lisDeinDes = null;
          Collection lisDeinTarj = null;
          Collection lisDeinTipDes = null;
          Collection lisIniInc = null;
          Collection lisSecAc = null;
          Collection lisCotaReg = null;
          Collection lisDeiAgrAcc = null;
          Collection lisRelAp = null;
          // One timestamp for the whole run, so every row this run updates gets the same date in
          // its last-update field.
          Date fecHorAct = new Date(System.currentTimeMillis());

          try{

            FileReader fr = new FileReader(_pathOrigen + _nomFichero);
            BufferedReader in = new BufferedReader(fr);


            while ((s = in.readLine()) != null){

                AbstractList listaCampos = obtenerListaCampos(s);
                // Blank lines give an empty field list and are skipped without touching the commit
                // counter.
                if (listaCampos.isEmpty())
                    continue;
                // Example: the line "1001\t2002" gives idElemOld 1001 and idElemNew 2002; any
                // fields after the second are ignored.
                idElemOld = Long.valueOf((String)listaCampos.get(0)).longValue();
                idElemNew = Long.valueOf((String)listaCampos.get(1)).longValue();

                logInstance.detail("[" +new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: ELEMENTO: " + idElemOld);


                // Leemos el elemento a borrar
                elem = CenbdeElementos.read(conn, idElemOld);

                // The inventory id is taken from the element before it is deleted, because the
                // levantamiento search, the characteristic-value search and the later inventory
                // read all key on it.
                if (elem != null)
                    idSecInven = elem.getIdSecuencialInventario();
                else {
                    fichLog.escribirFichLog("Error al recuperar el elemento a borrar." + "Elemento: " + idElemOld);
                }


                // Primero borramos el hco levantamiento.
                String sWhere = "ID_SECUENCIAL_INVENTARIO='" + idSecInven + "' ";
                listLevan = CenbdeHistoricoLevantamiento.search(conn, sWhere, null);

                it = listLevan.iterator();
                while (it.hasNext()){
                    hisLevan = (CenbdeHistoricoLevantamiento)it.next();
                    hisLevan.delete(conn);
                    fichLog.escribirFichLog("Borrado en CENBDE_HISTORICO_LEVANTAMIENTO, ID_HISTORICO_LEVANTAMIENTO: " + hisLevan.getIdHistoricoLevantamiento());
                }


                // Borramos el histórico de los elementos
                sWhere = "ID_SECUENCIAL_ELEMENTOS='" + idElemOld + "' ";
                // Element history rows are matched by the old element id, not by the inventory id.
                listElem = CenbdeHistoricoElementos.search(conn, sWhere, null);

                it = listElem.iterator();
                while (it.hasNext()){
                    hisElem = (CenbdeHistoricoElementos)it.next();
                    hisElem.delete(conn);
                    fichLog.escribirFichLog("Borrado en CENBDE_HISTORICO_ELEMENTOS, ID_HISTORICO_ELEMENTOS: " + hisElem.getIdHistoricoElementos());
                }

                // Valor caracteristicas del tipo relacionadas con inventario.
                sWhere = "ID_SECUENCIAL_INVENTARIO='" + idSecInven + "' ";
                listValCarTip= CenbdeValorCaracTipo.search(conn, sWhere, null);

                it = listValCarTip.iterator();
                while (it.hasNext()){
                    valCarTip = (CenbdeValorCaracTipo)it.next();
                    valCarTip.delete(conn);
                    fichLog.escribirFichLog("Borrado en CENBDE_VALOR_CARAC_TIPO, ID_VALOR_CARAC_TIPO: " + valCarTip.getIdValorCaracTipo());
                }


                // Eliminamos el elemento
               if (elem != null){
                    elem.delete(conn);
                    fichLog.escribirFichLog("Borrado en CENBDE_ELEMENTOS, ID_SECUENCIAL_ELEMENTOS: " + elem.getIdSecuencialElementos());
               }


                // Leemos a continuación el inventario
               inven = CenbdeInventario.read(conn, idSecInven);

               if (inven != null){
                    inven.delete(conn);
                    fichLog.escribirFichLog("Borrado en CENBDE_INVENTARIO, ID_SECUENCIAL_INVENTARIO: " + inven.getIdSecuencialInventario());
               }
               else{
                    fichLog.escribirFichLog("No se ha podido recuperar el inventario." + "Elemento: " + idElemOld);
               }


               // Actualizamos las Tablas Relacionadas

               sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) +"' ";
               lisDeinDes = CenopeDeinDescargos.search(conn, sWhere, null);

               it = lisDeinDes.iterator();
               while (it.hasNext()){
                    deinDes = (CenopeDeinDescargos) it.next();
                    deinDes.setCodActFisico(String.valueOf(idElemNew));
                    // The lock value read with the row is set back unchanged before the update,
                    // and the row also gets the run's user code and timestamp; the same steps
                    // repeat for each table below.
                    deinDes.setOptimistLock(deinDes.getOptimistLock());
                    deinDes.setCodUsuarioAct(COD_USU_ACT);
                    deinDes.setFecHorAct(fecHorAct);
                    deinDes.update(conn);
               }



               sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) +"' ";
               lisDeinTarj= CenopeDeinTarj.search(conn, sWhere, null);

               it = lisDeinTarj.iterator();
               while (it.hasNext()){
                    deinTarj = (CenopeDeinTarj) it.next();
                    deinTarj.setOptimistLock(deinTarj.getOptimistLock());
                    deinTarj.setCodActFisico(String.valueOf(idElemNew));
                    deinTarj.setCodUsuarioAct(COD_USU_ACT);
                    deinTarj.setFecHorAct(fecHorAct);
                    deinTarj.update(conn);
               }




               sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) +"' ";
               lisDeinTipDes = CenopeDeinTiposDesc.search(conn, sWhere, null);

               it = lisDeinTipDes.iterator();
               while (it.hasNext()){
                    deinTipDes = (CenopeDeinTiposDesc) it.next();
                    deinTipDes.setOptimistLock(deinTipDes.getOptimistLock());
                    deinTipDes.setCodActFisico(String.valueOf(idElemNew));
                    deinTipDes.setCodUsuarioAct(COD_USU_ACT);
                    deinTipDes.setFecHorAct(fecHorAct);
                    deinTipDes.update(conn);
               }




               sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) +"' ";
               lisIniInc = CenopeIninIncidencias.search(conn, sWhere, null);

               it = lisIniInc.iterator();
               while (it.hasNext()){
                    deinIniInc = (CenopeIninIncidencias) it.next();
                    deinIniInc.setOptimistLock(deinIniInc.getOptimistLock());
                    deinIniInc.setCodActFisico(String.valueOf(idElemNew));
                    deinIniInc.setCodUsuarioAct(COD_USU_ACT);
                    deinIniInc.setFecHorAct(fecHorAct);
                    deinIniInc.update(conn);
               }


               sWhere = "COD_ACT_FISICO='" + String.valueOf(idElemOld) +"' ";
               lisSecAc = CenopeSecoAcciones.search(conn, sWhere, null);

               it = lisSecAc.iterator();
               while (it.hasNext()){
                    secAc = (CenopeSecoAcciones) it.next();
                    secAc.setOptimistLock(secAc.getOptimistLock());
                    secAc.setCodActFisico(String.valueOf(idElemNew));
                    secAc.setCodUsuarioAct(COD_USU_ACT);
                    secAc.setFecHorAct(fecHorAct);
                    secAc.update(conn);
               }

               // Same rewrite as above, but this table holds the old id in COD_ACTIVO_FISICO.
               sWhere = "COD_ACTIVO_FISICO='" + String.valueOf(idElemOld) +"' ";
               lisCotaReg = CenopeCotaRegistros.search(conn, sWhere, null);

               it = lisCotaReg.iterator();
               while (it.hasNext()){
                    actFis = (CenopeCotaRegistros) it.next();
                    actFis.setOptimistLock(actFis.getOptimistLock());
                    actFis.setCodActivoFisico(String.valueOf(idElemNew));
                    actFis.setCodUsuarioAct(COD_USU_ACT);
                    actFis.setFecHorAct(fecHorAct);
                    actFis.update(conn);
               }


               // The last two tables hold the id in COD_EQUIPO_AFECTADO.
               sWhere = "COD_EQUIPO_AFECTADO='" + String.valueOf(idElemOld) +"' ";
               lisDeiAgrAcc = CenopeDeinAgrAcc.search(conn, sWhere, null);

               it = lisDeiAgrAcc.iterator();
               while (it.hasNext()){
                    deiAgrAcc = (CenopeDeinAgrAcc) it.next();
                    deiAgrAcc.setOptimistLock(deiAgrAcc.getOptimistLock());
                    deiAgrAcc.setCodEquipoAfectado(String.valueOf(idElemNew));
                    deiAgrAcc.setCodUsuarioAct(COD_USU_ACT);
                    deiAgrAcc.setFecHorAct(fecHorAct);
                    deiAgrAcc.update(conn);
               }


               sWhere = "COD_EQUIPO_AFECTADO='" + String.valueOf(idElemOld) +"' ";
               lisRelAp = CenopeRelaApuntes.search(conn, sWhere, null);

               it = lisRelAp.iterator();
               while (it.hasNext()){
                    relAp = (CenopeRelaApuntes) it.next();
                    relAp.setOptimistLock(relAp.getOptimistLock());
                    relAp.setCodEquipoAfectado(String.valueOf(idElemNew));
                    relAp.setCodUsuarioAct(COD_USU_ACT);
                    relAp.setFecHorAct(fecHorAct);
                    relAp.update(conn);
               }


               // Aumentamos el contador para controlar el commit.
               cont++;
               // The counter is reset to zero each time it reaches 1, so this block runs after
               // every line. That line's work is committed, the connection goes back to the pool
               // and a fresh one is taken, and a failure on a later line cannot undo lines already
               // committed.
               if (cont == 1){
                    conn.commit();
                    fichLog.escribirFichLog("Commit realizado.");

                    liberarConexion("CenBdiTBOPEUpdateTreeMain", conn);
                    conn = obtenerConexion("CenBdiTBOPEUpdateTreeMain");
                    // Kept in the field so that main commits and frees this new connection, not
                    // the one it passed in.
                    _conexActual = conn;
                    cont = 0;
                    logInstance.detail("[" +new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: ***OBTENIDA CONEXION");

               }

            }


          }catch (SQLException sqle){
            fichLog.escribirFichLog("Error con la base de datos. " + sqle.getMessage());
            throw new CenBdiTBOPEExcepcionFichero(sqle.getMessage());
          }catch (GcgcCorruptedRegisterException gcre){
           fichLog.escribirFichLog("El elemento ha sido modificado por otro usuario." + gcre.getMessage());
           throw new CenBdiTBOPEExcepcionFichero(gcre.getMessage());
          }catch (IOException ioe){
            fichLog.escribirFichLog("Error de I/O. " + ioe.getMessage());
            throw new CenBdiTBOPEExcepcionFichero(ioe.getMessage());
          }

    }

    /**
     * Splits on tab characters without trimming: each tab ends a field, and the last character
     * ends the final one. "12\t34" gives ["12","34"], "12\t\t34" gives ["12","","34"], a tab at
     * the very end adds no empty field, and an empty string gives an empty list.
     */
    public AbstractList obtenerListaCampos (String s){

        AbstractList listaCampos = new ArrayList();
        StringBuffer sBufResult  = new StringBuffer();
        char ca;

        for (int i=0; i<s.length();i++){
            ca = s.charAt(i);

            if (ca != '\t')
                sBufResult.append(ca);

            // A single check covers both cases, so a trailing tab closes its field once rather
            // than twice.
            if ((ca == '\t') || (i== (s.length()-1))){
                listaCampos.add(sBufResult.toString());
                sBufResult = new StringBuffer();
            }
        }
        return listaCampos;
    }


   /**
    * Takes a connection from the shared Pool under the caller's label and turns auto-commit off,
    * so nothing persists until an explicit commit. If getting the connection fails, the error is
    * printed and null is returned.
    */
   static Connection obtenerConexion(String assignedTo)
  {
    //obtiene una conexión de la clase pool que la gestiona
     Pool refPool = null;
     Connection refConnection = null;
     try{
      refPool = Pool.getInstance();
      refConnection = refPool.getConnection(DB, assignedTo);
      refConnection.setAutoCommit(false);
    }
    catch(SQLException sqle){
      System.out.println("Error al crear la conexi\u00f3n con la base de datos");
      System.out.println(sqle.getMessage());
    }

     return refConnection;
  }

  /**
   * Returns the connection to the pool under the same label it was taken with, and always returns
   * null.
   */
  static Connection liberarConexion(String assignedTo, Connection connection){
    //libera una conexión de la clase pool que la gestiona
     Pool refPool = null;
     refPool = Pool.getInstance();
     refPool.freeConnection(DB, assignedTo, connection);
     return null;
  }

}
