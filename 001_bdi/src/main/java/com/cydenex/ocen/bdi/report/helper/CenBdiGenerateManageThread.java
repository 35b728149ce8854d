package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;

import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Tracks running reports in a fixed list of slots, one per allowed thread. A slot holds the
 * report's bean or null when free, and contador counts the non-null slots. All changes go through
 * the synchronized manageThread.
 */
public class CenBdiGenerateManageThread {

    /**
     * Objeto para realizar el sincronismo en la recuperación del objeto de la variable instance (singleton)
     */
    private static final Object lockInit = new Object();

    /** Número de threads que se pueden ejecutar **/
    private static long maxNumThreads = 0;

    /** Numero de threads en la lista**/
    private static int contador = 0;


    /** Constantes para la máquina de estados **/
    private static final int ACTION_ADD = 1;
    private static final int ACTION_SUB = 2;
    private static final int ACTION_READ = 3;
    private static final int ACTION_DELETE = 4;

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

    /** Lista con los hilos que se están ecuentando **/
    private static ArrayList lstThreads = null;

    /**
     * Referencia a la clase.
     */
    private static CenBdiGenerateManageThread instance = null;

    /**
     * Constructor protegido para que no pueda llamar desde fuera obligando al uso de getInstance()
     */
    protected CenBdiGenerateManageThread() {
        super();
    }

    /**
     * Método para obtener instancia de la clase.
     *
     * @return instancia de esta clase
     */
    public static CenBdiGenerateManageThread getInstance() {
        // lockInit only guards this lazy setup. manageThread locks on the instance instead, so the
        // two never block each other.
        synchronized (lockInit) {

            maxNumThreads = CenBdiShared.getExcelMaxThreads();
            if (lstThreads == null) {
                // The argument is only a capacity and leaves the size at 0. Without the
                // null-filling loop below, get(i) and set(i) would throw for every index.
                lstThreads = new ArrayList((int)maxNumThreads);
            } // end if (lstThreads == null)

            // A null slot means free. ACTION_ADD fills the first null it finds. New slots are
            // added whenever the configured limit is above the current list size.
            for (int i = lstThreads.size(); i < maxNumThreads; i++){
                lstThreads.add(null);
            } // end for i

            if (instance == null) {
                instance = new CenBdiGenerateManageThread();
            } // end if (instance == null)
        } // end synchronized
        return instance;
    } // end getInstance()


    /**
     * Método que comprueba si hay posibilidad de añadir un hilo más
     *
     * @param cenBdiExcelBean bean con el informe en curso
     * @return boolean - TRUE si se pude ejecutar el hilo, FALSE en otro caso
     */
    public boolean checkRun(CenBdiExcelBean cenBdiExcelBean) {
        Long llThread = null;
        boolean boOk = false;

        // si no existe el hilo, se añade en la posición donde haya un null
        llThread = (Long) manageThread(ACTION_ADD, cenBdiExcelBean);

        // -1 means either no slot was free or the limit is 0. Any value from 0 up is the slot
        // index taken.
        if (llThread != null && llThread >= 0) {
            Log.getInstance().trace("Se agrega el hilo a la ejecución: " + llThread);
            boOk = true;
        } else {
            Log.getInstance().error("Error: Número máximo de hilos alcanzado. Se rechaza el hilo.");
            boOk = false;
        } // end if

        // This runs after manageThread has returned and reads again under the lock. The logged
        // snapshot can therefore include changes other threads made after this add.
        logReportsInExecution();

        return boOk;

    } // end checkRun()


    /**
     * Método que devuelve el objeto con los infomes que se están creando
     *
     * @return Hashtable con la información de los informes en ejecución
     */
    public Object getReport() {
         // The returned Hashtable has the count under DATALIST as a String and one String[] per
         // column, all with the same length.
         return manageThread(ACTION_READ, null);
    } // end getReport()


    /**
     * Método para quitar la marca de que un informe se está generando.
     *
     * @param cenBdiExcelBean bean con el informe en curso
     */
    public void removeRun(CenBdiExcelBean cenBdiExcelBean) {
        manageThread(ACTION_SUB, cenBdiExcelBean);
    } // end removeRun()

    /**
     * Método para quitar la marca de que un informe se está generando.
     *
     * @param stPos posición a quitar de la lista
     */
    public void deleteRun(String stPos) {
        // stPos is either "all" or a slot index in text form, as returned by checkRun.
        manageThread(ACTION_DELETE, stPos);
    }

    /**
     * Método que comprueba si hay posibilidad de añadir un hilo más
     *
     * @param iAction acción a realizar
     *        object es DATA
     * @return Object dependiendo de la acción
     *         ACTION_ADD - Long - indicación de si se puede agregar el hilo
     *         ACTION_SUB - vacío
     *         ACTION_READ - Hashtable de con los hilos generándose
     */
    private synchronized Object manageThread(int iAction, Object object) {

        Object ob = null;

        switch (iAction) {
            case ACTION_ADD:
                // This stays -1 when the limit is 0 or every slot is taken. With a limit of 3 and
                // slots [bean, null, bean], the bean goes into slot 1 and 1 is returned.
                ob = new Long(-1);
                if (maxNumThreads != 0) {

                    // The lowest free index always wins, so freed slots are reused before higher
                    // ones.
                    for (int i = 0; i < maxNumThreads; i++) {
                        if (lstThreads.get(i) == null) {
                            ob = new Long(i);
                            Log.getInstance().trace("Guardamos el objeto en la posición: "+i);
                            lstThreads.set(i, object);
                            contador++;
                            break;
                           } // end if
                       } // end for
                } // end if (maxNumThreads != 0)
                break;

            case ACTION_SUB:
                   CenBdiExcelBean cenBdiExcelBeanBorrar = null;
                   cenBdiExcelBeanBorrar = (CenBdiExcelBean) object;
                   String idBorrar = cenBdiExcelBeanBorrar.getId();
                   String starDate = cenBdiExcelBeanBorrar.getStartDate();

                // A match needs both the id and the start date. Two runs of the same report
                // started at different times sit in separate slots, and only the first matching
                // slot is cleared.
                for (int i = 0; i < maxNumThreads; i++) {
                    if (lstThreads.get(i) != null) {
                        cenBdiExcelBeanBorrar = (CenBdiExcelBean) lstThreads.get(i);
                        if (cenBdiExcelBeanBorrar.getId().equals(idBorrar) &&
                            cenBdiExcelBeanBorrar.getStartDate().equals(starDate) ) {
                            Log.getInstance().trace("Borramos el objeto en la posición: "+i);
                            lstThreads.set(i, null);
                            contador--;
                               break;
                           } // end if
                       } // end if
                    }
                break;

            case ACTION_READ:

                Hashtable hsDatas = new Hashtable();
                
                String lDireccionIp[] = null;
                String lNombreUsuario[] = null;
                String lIdInforme[] = null;
                String lDescripcionInforme[] = null;
                String lFechaCominenzo[] = null;
                String lParametrosGeneracion[] = null;
                String lMemoriaLibre[] = null;
                int posicionString = 0;
                CenBdiExcelBean cenBdiExcelBean = null;

                // Arrays are sized by contador, so each set that fills or frees a slot must change
                // contador by exactly one. If it drifted, posicionString could run past the array
                // end.
                lDireccionIp = new String[contador];
                lNombreUsuario = new String[contador];
                lIdInforme = new String[contador];
                lDescripcionInforme = new String[contador];
                lFechaCominenzo = new String[contador];
                lParametrosGeneracion = new String[contador];
                lMemoriaLibre = new String[contador];

                for (int i = 0; i < maxNumThreads; i++) {
                    if (lstThreads.get(i) != null) {
                        cenBdiExcelBean = (CenBdiExcelBean) lstThreads.get(i);
                        lDireccionIp[posicionString] = cenBdiExcelBean.getIp();
                        lNombreUsuario[posicionString] = cenBdiExcelBean.getUser();
                        lIdInforme[posicionString] = cenBdiExcelBean.getId();
                        lDescripcionInforme[posicionString] = cenBdiExcelBean.getDescription();
                        lFechaCominenzo[posicionString] = cenBdiExcelBean.getStartDate();
                        lParametrosGeneracion[posicionString] = cenBdiExcelBean.getUrl();
                        lMemoriaLibre[posicionString] = cenBdiExcelBean.getInitialMemory();

                        posicionString++;
                    } // end if
                } // end for

                // The count is stored as a String, and logReportsInExecution parses it back with
                // Integer.parseInt.
                hsDatas.put(DATALIST, String.valueOf(contador));
                hsDatas.put(DIRECCION_IP, lDireccionIp);
                hsDatas.put(NOMBRE_USUARIO, lNombreUsuario);
                hsDatas.put(ID_INFORME, lIdInforme);
                hsDatas.put(DESCRIPCION_INFORME, lDescripcionInforme);
                hsDatas.put(FECHA_GENERACION, lFechaCominenzo);
                hsDatas.put(PARAMETROS_GENERACION, lParametrosGeneracion);
                hsDatas.put(MEMORIA_LIBRE, lMemoriaLibre);

                ob = hsDatas;
                
                break;

            case ACTION_DELETE:

                String stPos = (String) object;

                if (stPos != null) {

                    // "all" matches in any case. contador drops once per occupied slot only, so it
                    // ends at 0.
                    if (stPos.equalsIgnoreCase("all")){
                       for (int i = 0; i < lstThreads.size(); i++) {
                           if (lstThreads.get(i) != null){
                               lstThreads.set(i, null);
                               contador--;
                           } // end if
                       } // end for
                    } else {
                        try {
                            int i = Integer.parseInt(stPos);
                            // An out-of-range index or an already free slot is ignored, so
                            // contador is never decremented for a slot that holds nothing.
                            if (i >= 0 && i < lstThreads.size() && lstThreads.get(i) != null) {
                                lstThreads.set(i, null);
                                contador--;
                            }
                        } catch (NumberFormatException e) {
                            // posible entrada de datos que no sea un entero
                        }
                    } // end if (stPos.equalsIgnoreCase("all")
                } // end if (stPos != null)
        } // end switch (iAction)
        return ob;
    } // end manageThread()

    /**
     * Metodo para logear los informes que se están generando en este momento
     *
     */
    private void logReportsInExecution() {
        Hashtable hsDatos = null;
        int contador = 0;
        StringBuffer sbReports = new StringBuffer();

        // The snapshot is taken and logged only when this constant is exactly "1".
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

                // The count and the arrays come from the same locked read, so i never exceeds the
                // array length.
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
