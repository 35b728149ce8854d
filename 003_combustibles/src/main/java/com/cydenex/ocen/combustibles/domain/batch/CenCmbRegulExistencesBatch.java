package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbRegulExistencesThread;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Locale;

/**
 * Clase que gestiona el proceso batch para la generacion de la
 * regularizacion de existencias de combustibles.
 * Esta clase lanza CenCmbRegulExistencesThread para realizar
 * el proceso.
 */

public class CenCmbRegulExistencesBatch
    extends CenCmbBatchProcessInterface
{

    /**
     * Metodo que controla la ejecucion de las diferentes acciones
     * del proceso a traves de los siguientes pasos:
     * 1. Se inicializa la clase CenBdiLogMonitor
     * 2. Se adquiere una conexion a la BD
     * 3. Se inicializan los objetos de usuario y sesion (CenRqHeaderData)
     * 4. Se invoca al metodo getCompanyBatch de CenCmbBatchUtil
     * 5. Se invoca generateRegulExist
     * 6. Se libera la conexion a la BD
     * 7. Se finaliza CenBdiLogMonitor
     *
     * @param args - Argumentos del proceso batch (no se utilizan).
     */
    public void start (String[] args)
    {
        // The arguments are ignored; this only delegates to start().
        start ();
    }

/**********************************************************************************************************************/

    /**
     * Metodo que controla la ejecucion de las diferentes acciones
     * del proceso a traves de los siguientes pasos:
     * 1. Se inicializa la clase CenBdiLogMonitor
     * 2. Se adquiere una conexion a la BD
     * 3. Se inicializan los objetos de usuario y sesion (CenRqHeaderData)
     * 4. Se invoca al metodo getCompanyBatch de CenCmbBatchUtil
     * 5. Se invoca generateRegulExist
     * 6. Se libera la conexion a la BD
     * 7. Se finaliza CenBdiLogMonitor
     */
    public static void main(String[] args)
    {
        CenCmbRegulExistencesBatch cenCmbRegulExistencesBatch = new CenCmbRegulExistencesBatch ();

        cenCmbRegulExistencesBatch.start();
    }

/**********************************************************************************************************************/

    public void start ()
    {
        Log          log             = Log.getInstance ();

        Pool         dbPool          = null;

        Connection   conn            = null;
        Connection   connProcess     = null;

        long         lSequence       = 0;
        long         idCompany       = 0;

        CenRqHeaderData cenRqData;

        log.trace ("INICIO CenCmbRegulExistencesBatch");

        try
        {
            //se inicializa la clase de control
            if (CenBdiLogMonitor.initExecution("OCENCBREGEXIST"))
            {
                //se adquiere una instancia de conexion a la BD
                //traida del pool de conexiones
                dbPool = Pool.getInstance ();
                // This connection has autocommit off and is used only to build the request header
                // data; the process log entries go through connProcess instead.
                conn = dbPool.getConnection ("dbcencom", this.getClass().getName());

                conn.setAutoCommit (false);

                //conexion usada para registrar el proceso
                connProcess = dbPool.getConnection ("dbcencom", this.getClass().getName());
                connProcess.setAutoCommit (false);

                // One sequence value identifies this execution; it tags both process log entries
                // and is handed to the thread.
                lSequence = dbPool.getSequence ("CENCMB_SEQ_ID_EJEC");

                //se inicializan los datos de cabecera para la ejecucion
                cenRqData = CenCmbBatchUtil.initRqHeader (conn, this.getClass().getName());

                idCompany = CenCmbBatchUtil.getCompanyBatch(
                    this.getClass().getName());

                //se genera la regularizacion de existencias
                generateRegulExist (dbPool, cenRqData, connProcess, lSequence, idCompany, true);
             }
            else
            {
                //proceso de ejecucion no autorizado
                log.trace ( "El proceso batch Regualarización Existencias no está activo CENBDT_LOG_CONFIG");
            }

            //se finaliza con exito el proceso de generacion de
            //la regularizacion de existencias. Fin del trabajo.
            CenBdiLogMonitor.endExecutionOK();
        }
        catch (Exception e)
        {
            e.printStackTrace ();
            // Any exception from the connections, the header, the company lookup or
            // generateRegulExist ends the execution as NOK.
            CenBdiLogMonitor.endExecutionNOK("Error: " + CenBdiLogMonitor.standardMessage (e.toString (), e));
        }
        finally
        {
            // The pool is null when the process was not active, and then no connection was taken.
            if (dbPool != null)
            {
                //se libera la conexion a la BD
                dbPool.freeConnection ("dbcencom", this.getClass().getName(), conn);
                dbPool.freeConnection ("dbcencom", this.getClass().getName(), connProcess);
            }

            conn        = null;
            connProcess = null;

            log.trace ("FIN CenCmbRegulExistencesBatch");
            log.dump   ();
        }
    }

/**********************************************************************************************************************/

    /**
     * Registra el inicio del proceso y, si se obtiene el bloqueo,
     * lanza CenCmbRegulExistencesThread en el work manager para
     * realizar la regularizacion de existencias.
     *
     * @param rqHeader - Clase que contiene informacion necesaria
     *                   para ejecutar el proceso batch.
     * @param idCompany - Identificador de la compania.
     * @param isExeBatch - Valor booleano que indica si se invoca
     *                     el metodo desde el proceso batch o
     *                     on-line (false).
     */
    public static void generateRegulExist (Pool dbPool, CenRqHeaderData rqHeader, Connection connProcess, long lSequencePro , long idCompany, boolean isExeBatch) throws Exception
    {
        boolean  lockCode         = false;

        long    lIdSecCompany    = 0;

        String  methodName  = "generateRegulExist";
        String  strText     = "";

        lIdSecCompany = CenCmbBatchUtil.getIdSecElemCompany (rqHeader.getUser().getId());

        Locale locale  = new Locale (rqHeader.getLanguage().getLanguageCode (),
                                        rqHeader.getCountry().getCountryCode ());

        //se guarda el inicio del proceso
        strText = "INICIO On-Line Generar Regularización Existencias.. ";

        if (isExeBatch)
        {
            strText = "INICIO Batch Generar Regularización Existencias.. ";
        }

        // The start entry is written before the lock is attempted, so it is recorded even when the
        // lock is refused.
        CenCmbGeneralCalc.guardarErrorProc (connProcess,  rqHeader.getUser().getId(), strText, lIdSecCompany, "PRO_RE" ,lSequencePro);

        // The lock uses the same "PRO_RE" code as the process log entries.
        lockCode = CenCmbBatchUtil.lockProceso (rqHeader.getUser().getId(),
                                        rqHeader.getUser().getName(),
                                        methodName,
                                        locale,
                                        "PRO_RE" ,
                                        "CENCMB_Regularizacion_Existencias" );
        //Evaluar si el proceso esta bloqueado
        if (lockCode == true)
        {

            // The thread gets the pool rather than conn or connProcess, because start frees both
            // connections as soon as this method returns.
            CenCmbRegulExistencesThread ratioThread = new CenCmbRegulExistencesThread (  rqHeader,  idCompany, dbPool, lIdSecCompany ,  lSequencePro  ,  isExeBatch );

            IWorkManagerFactory wManagerFactory = WorkManagerHelper.getWorkManagerFactory();
            // The work manager name comes from a global constant, read through the header's own
            // connection.
            IWorkManager workManager = wManagerFactory.getWorkManager(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_WORKMANAGER_REGUL_EXIST", rqHeader.getErrBundle()));

            workManager.schedule(ratioThread);

            // This only confirms that the thread was scheduled; it says nothing about whether the
            // regularization has finished.
            Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenCmbRegulExistencesThread lanzado");

        }
        else
        {
            // When the lock is refused, only a log entry is written: no thread is started and no
            // exception is thrown.
            CenCmbGeneralCalc.guardarErrorProc (connProcess,  rqHeader.getUser().getId(),  "PROCESO Bloqueado - Generar Regularización Existencias. ", lIdSecCompany, "PRO_RE" ,lSequencePro  );
        }
    }
}
