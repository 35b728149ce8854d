package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;

import isf.util.log.Log;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Gestor de hilos para el proceso de Demonio
 * dado un número de informes que se pueden generar en Paralelo se van gestionando los hilos
 * de cada uno de ellos.
 *
 */
public class CenBdiManageDaemonThread {

    /**
     * Objeto para realizar el sincronismo en la recuperación del objeto de la variable instance (singleton)
     */
    private static final Object lockInit = new Object();

    /** Número de threads que se pueden ejecutar **/
    private static long maxNumThreads = 0;

    /** Referencia a la clase. **/
    private static CenBdiManageDaemonThread instance = null;

    /** Constantes para la máquina de estados **/
    private static final int ACTION_ADD = 1;
    private static final int ACTION_SUB = 2;
    private static final int ACTION_READ = 3;
    private static final int ACTION_DELETE = 4;
    private static final int ACTION_NUM_THREADS = 5;

    /** Cte report logg hilos en ejecución **/
    private static final String LOGREPORTS = "logReports";
    private static final String DATALIST = "dataList";
    private static final String DIRECCION_IP = "direccion_ip";
    private static final String NOMBRE_USUARIO = "nombre_usuario";
    private static final String ID_INFORME = "id_informe";
    private static final String DESCRIPCION_INFORME = "descripcion_informe";
    private static final String FECHA_GENERACION = "fecha_generacion";
    private static final String PARAMETROS_GENERACION = "parametros_generacion";
    private static final String MEMORIA_LIBRE = "memoria_libre";

    /** Hilos que se están ejecutando, por ID de informe **/
    private static HashMap<String, Object> hsThreads = null;

    /**
     * Constructor protegido para que no pueda llamar desde fuera obligando al uso de getInstance()
     */
    protected CenBdiManageDaemonThread() {
        super();
    }

    /**
     * Método para obtener la instancia de esta clase.
     *
     * @return instancia de esta clase
     */
    public static CenBdiManageDaemonThread getInstance() {
        synchronized (lockInit) {

            if (hsThreads == null) {
                // The limit is read only once, when the map is first created. Later calls keep the
                // first value.
                maxNumThreads = CenBdiShared.getDaemonReportMaxThreads();
                // The argument is only an initial capacity. The real limit is the size check in
                // ACTION_ADD.
                hsThreads = new HashMap<String, Object>((int) maxNumThreads);
            } // end if (hsThreads == null)

            if (instance == null) {
                instance = new CenBdiManageDaemonThread();
            } // end if (instance == null)
        } // end synchronized
        return instance;
    } // end getInstance()


    /**
     * Método que comprueba si hay posibilidad de añadir un hilo más
     * @param cenBdiExcelBean bean con los informes
     * @return boolean indicando si se ha incorporado el hilo
     */
    public boolean checkRun(CenBdiExcelBean cenBdiExcelBean) {
        boolean boOk = false;

        // A null bean or a null id returns false without touching the map or logging.
        if (cenBdiExcelBean != null && cenBdiExcelBean.getId() != null) {

            // Reports are keyed by id only, so removal and deletion later find them by that id
            // alone.
            boOk = (Boolean) manageThread(ACTION_ADD, cenBdiExcelBean);
            if (boOk) {
                Log.getInstance().trace("Se agrega el hilo a la ejecución. ID: " + cenBdiExcelBean.getId());
            } else {
                Log.getInstance().trace("No se agrega la ejecución. Se rechaza el hilo. ID: " + cenBdiExcelBean.getId());
            } // end if

            // This rereads the map under the lock after the add has returned. It can show changes
            // other threads made in between.
            logReportsInExecution();
        } //end if cenBdiExcelBean
        return boOk;
    } // end checkRun()


    /**
     * Método que recupera la información de los informes que sc están generando
     * @return Object con la información
     */
    public Object getReports() {
        return manageThread(ACTION_READ, null);
    } // end getReports()


    /**
     * Método que recupera el número de hilos generándose
     * @return número de hilos en ejecución
     */
    public int getNumThreads() {
        // ACTION_NUM_THREADS always returns an Integer, so unboxing here gets the map size at the
        // moment of the call.
        Integer i = (Integer) manageThread(ACTION_NUM_THREADS, null);
        return i;
    } // end getNumThreads()


    /**
     * Método para quitar la marca de que un informe se está generando.
     *
     * @param cenBdiExcelBean bean con la info del informe.
     */
    public void removeRun(CenBdiExcelBean cenBdiExcelBean) {
        manageThread(ACTION_SUB, cenBdiExcelBean);
    } // end removeRun()

    /**
     * Método para quitar la marca de que un informe se está generando.
     *
     * @param stId id del informe en ejecución, o "all" para quitarlos todos
     */
    public void deleteRun(String stId) {
        manageThread(ACTION_DELETE, stId);
    } // end deleteRun()

    /**
     * Método que gestiona los hilos en ejecución según la acción indicada
     *
     * @param iAction acción a realizar
     *        object es DATA
     * @return Object dependiendo de la acción
     *         ACTION_ADD - Boolean - indicación de si se ha agregado el hilo
     *         ACTION_SUB - vacío
     *         ACTION_READ - Hashtable de con los hilos generándose
     *         ACTION_DELETE - vacío
     *         ACTION_NUM_THREADS - Integer - número de hilos en ejecución
     */
    private synchronized Object manageThread(int iAction, Object object) {

        Object obReturn = null;
        CenBdiExcelBean bean = null;
        String idBorrar = null;



        switch (iAction) {
            case ACTION_ADD:
                // A limit of 0 rejects every report. For example, with a limit of 2 and two
                // entries already stored, FALSE is returned and nothing is stored. An id that is
                // already present is overwritten, and the size stays the same.
                if (maxNumThreads != 0 && hsThreads.size() < maxNumThreads) {
                    bean = (CenBdiExcelBean) object;
                    Log.getInstance().trace("Guardamos el objeto con ID: "+ bean.getId());
                    hsThreads.put(bean.getId(), bean);
                    obReturn = Boolean.TRUE;
                }else {
                    obReturn = Boolean.FALSE;
                }
                break;

            case ACTION_SUB:
                   bean = (CenBdiExcelBean) object;
                   idBorrar = bean.getId();
                   
                   // Only the id is compared. This differs from the slot-based manager, which also
                   // requires the start date to match.
                   if (hsThreads.containsKey(idBorrar)){
                        Log.getInstance().trace("Borramos el objeto con ID: " + idBorrar);
                        hsThreads.remove(idBorrar);
                   }
                break;

            case ACTION_READ:
                // buildReport reads hsThreads without a lock of its own. It is only called from
                // here, where the instance lock is held.
                obReturn = buildReport();
                break;

            case ACTION_DELETE:
                idBorrar = (String) object;

                // A null or empty id is ignored. "all" in any case clears every entry, and an
                // unknown id does nothing.
                if (idBorrar != null && !idBorrar.equals("")) {

                    if (idBorrar.equalsIgnoreCase("all")){
                        hsThreads.clear();
                    } else if (hsThreads.containsKey(idBorrar)){
                        hsThreads.remove(idBorrar);
                    }
                }
               break;
            case ACTION_NUM_THREADS:
                obReturn = new Integer(hsThreads.size());
                break;
        }
        return obReturn;
    }


    /**
     * Método que construye la información de los informes en ejecución
     *
     * @return Hashtable
     */
    private static Hashtable buildReport(){

        Hashtable hsDatas = new Hashtable();

        Iterator it = null;

        int iNumThreads = 0;
        CenBdiExcelBean bean = null;

        String lDireccionIp[] = null;
        String lNombreUsuario[] = null;
        String lIdInforme[] = null;
        String lDescripcionInforme[] = null;
        String lFechaCominenzo[] = null;
        String lParametrosGeneracion[] = null;
        String lMemoriaLibre[] = null;

        iNumThreads = hsThreads.size();
        int posicionString = 0;

        lDireccionIp = new String[iNumThreads];
        lNombreUsuario = new String[iNumThreads];
        lIdInforme = new String[iNumThreads];
        lDescripcionInforme = new String[iNumThreads];
        lFechaCominenzo = new String[iNumThreads];
        lParametrosGeneracion = new String[iNumThreads];
        lMemoriaLibre = new String[iNumThreads];

        // HashMap gives no fixed order, so rows need not follow insertion order. All arrays are
        // filled in the same pass, so index i refers to the same report in every column.
        it = hsThreads.values().iterator();
        while (it.hasNext()) {
            bean = (CenBdiExcelBean) it.next();

            lDireccionIp[posicionString] = bean.getIp();
            lNombreUsuario[posicionString] = bean.getUser();
            lIdInforme[posicionString] = bean.getId();
            lDescripcionInforme[posicionString] = bean.getDescription();
            lFechaCominenzo[posicionString] = bean.getStartDate();
            lParametrosGeneracion[posicionString] = bean.getUrl();
            lMemoriaLibre[posicionString] = bean.getInitialMemory();

            posicionString++;
        } // end while

        // The count stored here equals the length of every array. logReportsInExecution relies on
        // that when it loops up to it.
        hsDatas.put(DATALIST, String.valueOf(iNumThreads));
        hsDatas.put(DIRECCION_IP, lDireccionIp);
        hsDatas.put(NOMBRE_USUARIO, lNombreUsuario);
        hsDatas.put(ID_INFORME, lIdInforme);
        hsDatas.put(DESCRIPCION_INFORME, lDescripcionInforme);
        hsDatas.put(FECHA_GENERACION, lFechaCominenzo);
        hsDatas.put(PARAMETROS_GENERACION, lParametrosGeneracion);
        hsDatas.put(MEMORIA_LIBRE, lMemoriaLibre);

        return hsDatas;
    } // end buildReport()


    /**
     * Metodo para logear los informes que se están generando en este momento
     *
     */
    private void logReportsInExecution() {
        Hashtable hsDatos = null;
        int contador = 0;
        StringBuffer sbReports = new StringBuffer();

        if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_EXCEL_LOG_REPORTS_IN_EXECUTION"))) {

            //Recuperamos la información de los informes que se están ejecutando
            hsDatos = (Hashtable) manageThread(ACTION_READ, null);
            if (!hsDatos.isEmpty()) {

                sbReports.append('\n');
                sbReports.append(LOGREPORTS+'\t');
                sbReports.append(DIRECCION_IP+'\t');
                sbReports.append(NOMBRE_USUARIO+'\t');
                sbReports.append(ID_INFORME+'\t');
                sbReports.append(DESCRIPCION_INFORME+'\t');
                sbReports.append(FECHA_GENERACION+'\t');
                sbReports.append(PARAMETROS_GENERACION+'\t');
                sbReports.append(MEMORIA_LIBRE+'\n');

                contador = Integer.parseInt((String) hsDatos.get(DATALIST));

                for (int i = 0; i < contador; i++) {
                    sbReports.append(LOGREPORTS+'\t');
                    sbReports.append(((String[]) hsDatos.get(DIRECCION_IP))[i]+'\t');
                    sbReports.append(((String[]) hsDatos.get(NOMBRE_USUARIO))[i]+'\t');
                    sbReports.append(((String[]) hsDatos.get(ID_INFORME))[i]+'\t');
                    sbReports.append(((String[]) hsDatos.get(DESCRIPCION_INFORME))[i]+'\t');
                    sbReports.append(((String[]) hsDatos.get(FECHA_GENERACION))[i]+'\t');
                    sbReports.append(((String[]) hsDatos.get(PARAMETROS_GENERACION))[i]+'\t');
                    sbReports.append(((String[]) hsDatos.get(MEMORIA_LIBRE))[i]+'\n');
                } // end for (int i = 0; i < contador; i++)
            } // if (!hsDatos.isEmpty())

            //logeamos la información
            Log.getInstance().detail(sbReports.toString());

        } // end if ("1".equals(CenBdiShared.getCteValueWithOutException("BDI_EXCEL_LOG_REPORTS_IN_EXECUTION")))

    } // end logReportsInExecution()
} // end class
