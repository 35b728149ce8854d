package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMonitorDaemon;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * Clase que monitoriza los nodos donde se están ejecutando los demonios.
 */
public class CenBdiMonitorizacionNodoDemonios {
   
	/**
	 * Execution for the monitorization process
	 *
	 * @param args código del demonio, nodo, ruta y nombre del fichero
	 */
    public static void main (String[] args) {
        File file = null;
        FileWriter objFileWriter = null;
        BufferedWriter objBufferedWriter = null;
        PrintWriter objPrintWriter = null;
        Pool dbPool = null;
        Connection conn = null;
        String code = null;
        String node = null;
        String filePath = null;
        String fileName = null;
        boolean isOwner = false;
        
        try {
            
            // Four arguments are required. With fewer, the index exception is logged and no file
            // is written.
            code = args[0];
            node = args[1];
            filePath = args[2];
            fileName = args[3];
            
            // Realiza el check del nodo propietario para el daemon que se pasa.
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection();
            
            // Ownership is decided before the file is touched, so a database failure leaves any
            // earlier file untouched.
            isOwner = checkNodeIsDaemonOwner(conn, code, node);
            
            // Crear fichero (ruta, nombre)
            // Si existe se sobreescribe
            file = createFileIntoPath(filePath, fileName);
    
            // false truncates, so a previous "OK" never survives a new run.
            objFileWriter = new FileWriter(file, false);
            objBufferedWriter = new BufferedWriter(objFileWriter);
            objPrintWriter = new PrintWriter(objBufferedWriter);
            
            // The file's presence with "OK" is the signal of ownership; a non-owner's file is
            // removed.
            if (isOwner) {
                // Si realizó el check exitosamente, dejamos el fichero informado con un OK
                objPrintWriter.println("OK");
            }
            else {
                // Si no se realizó el check exitosamente, borramos el fichero que generamos
                // Si el borrado del fichero genera problemas, no es fatal, el control quedará sobre el propio fichero
                if (!file.delete()) {
                    // If deletion fails now, removal is retried at JVM exit.
                    file.deleteOnExit();
                }
            }
        }
        catch (Exception e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
        finally {
            if (conn != null) {
                try {dbPool.freeConnection(conn);}
                catch (Exception e) {Log.getInstance().error(Exception_helper.getStackTrace(e));}
            }
            // Se cierra el buffer para asegurar su escritura
            if (objPrintWriter != null) {
                // Closing flushes the buffered writer; without it "OK" might never reach the disk.
                try {objPrintWriter.close();}
                catch (Exception e) {Log.getInstance().error(Exception_helper.getStackTrace(e));}
            }
            // Runs on every path so errors logged above are written out.
            Log.getInstance().dump();
        }
        
    }
    
    /**
     * Devuelve el fichero creado (ruta y nombre)
     * @param szHostPath host y path-directorios
     * @param szFileName nombre del fichero
     * @return File
     * @throws IOException
     */
	private static File createFileIntoPath(String szHostPath, String szFileName) throws IOException {
		
		File dirNew = null;
		File fileNew = null;
		
	    dirNew = new File(szHostPath);
		
		fileNew = new File(szHostPath, szFileName);
		
		// If the directories cannot be created, createNewFile throws IOException and main logs it.
		if (!dirNew.exists()) {
			dirNew.mkdirs(); // Crea los directorios en la ruta
		}
		
		if (!fileNew.exists()) {
			fileNew.createNewFile(); // Crea fichero en ruta
		}	
		
		return fileNew;
	}
	
	/**
	 * Realiza el check de validación del nodo que está activo (owner) de la monitorización del daemon pasado.
	 * @param conn
	 * @param sDaemonCode
	 * @param sNode
	 * @return boolean La validación es a nivel booleano
	 */
	private static boolean checkNodeIsDaemonOwner(Connection conn, String sDaemonCode, String sNode) throws SQLException {
        
	    boolean isOwner = false;
	    
	    List<CenbdtMonitorDaemon> lstMonitorDaemon = null;
	    CenbdtMonitorDaemon pMonitorDaemon = null;
	    StringBuffer sbWhere = new StringBuffer();
	    String sDaemonOwnerNode = null;
	    String sNodeToCheck = null;
	    
        // A null code or node leaves isOwner false.
        if (sDaemonCode != null && sNode != null) {
            sbWhere.append("CODE = '");
            // Doubling single quotes keeps the code inside the SQL literal.
            sbWhere.append(sDaemonCode.replace("'", "''"));
            sbWhere.append("' ");
            lstMonitorDaemon = CenbdtMonitorDaemon.search(conn, sbWhere.toString(), null);
            // An unregistered daemon is never owned by any node.
            if (lstMonitorDaemon.isEmpty()) {
                // El daemon todavía no está declarado
                Log.getInstance().error("Daemon " + sDaemonCode + " not registered at CenbdtMonitorDaemon");
            }
            else {
                // Only the first matching row is considered.
                pMonitorDaemon = lstMonitorDaemon.get(0);
                
                // A daemon with no node may run anywhere.
                if (pMonitorDaemon.isNullNodo()) {
                    // El daemon no tiene asociado nodo. Es ejecutable por cualquier nodo.
                    isOwner = true;
                }
                else {
                    // The comparison ignores case.
                    sNodeToCheck = sNode.toLowerCase();
                    sDaemonOwnerNode = pMonitorDaemon.getNodo().toLowerCase();
                    
                    if (sNodeToCheck.equals(sDaemonOwnerNode)) {
                        isOwner = true;
                    }
                    else if (sNodeToCheck.length() > sDaemonOwnerNode.length() && sNodeToCheck.startsWith(sDaemonOwnerNode + ".")) {
                        isOwner = true;
                    }
                    else if (sNodeToCheck.length() < sDaemonOwnerNode.length() && sDaemonOwnerNode.startsWith(sNodeToCheck + ".")) {
                        isOwner = true;
                    }
                }
            }
        }
        
        if (!isOwner) {
            // sDaemonOwnerNode is still null when the arguments were null or the daemon was
            // unregistered, so the log shows 'null'.
            Log.getInstance().error("Node '" + sNode + "' is not owner of daemon " + sDaemonCode + ". It belongs to '" + sDaemonOwnerNode + "'.");
        }
        
        return isOwner;
	}
	
}
//CenBdiMonitorizacionNodoDemonios
