package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtCheckProcess;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Agrupa uno o varios procesos de verificacion y expone sus datos.
 */
public class CheckProcessBean {

  /** Declaracion de variables privadas **/
  private List<CenbdtCheckProcess> processes = null;
  private List<Integer> lstSchedMinutes = null; // Lista de los minutos considerados en la programacion.
  private Date dtStartExeTime = null; // Fecha calculada a la que se debe ejecutar el proceso en caso la programación lo
                                      // requiera.
  /** Declaracion de constantes. */
  public static final String SEPARATOR = ",";
  private final static String NEW_LINE = "\r\n";

  // Lista de tipos de comandos
  public static final String CMDEX_FTP = "FTP";
  public static final String CMDEX_SFTP = "SFTP";
  public static final String CMDEX_EMAIL = "EMAIL";
  public static final String CMDEX_SQL = "SQL";
  public static final String CMDEX_EXESCRIPT = "EXESCRIPT";
  public static final String CMDEX_NESCRIPT = "NESCRIPT";
  public static final String CMDEX_SSH = "SSH";

  /**
   * Definimos dos constructores : en caso se desee pasar uno o varios procesos.
   * 
   * @param process
   */
  public CheckProcessBean(CenbdtCheckProcess process) {
    this.processes = new ArrayList<CenbdtCheckProcess>();
    this.processes.add(process);
    this.lstSchedMinutes = new ArrayList<Integer>();
  }

  public CheckProcessBean(List<CenbdtCheckProcess> processes) {
    // The caller's list is kept, not copied, so later changes to it show here; the single-process
    // constructor and setProcess always build a fresh list.
    this.processes = processes;
    this.lstSchedMinutes = new ArrayList<Integer>();
  }

  /**
   * Metodo que realiza el set de un proceso en caso se pase uno solo
   * 
   * @param process
   */
  public void setProcess(CenbdtCheckProcess process) {
    this.processes = new ArrayList<CenbdtCheckProcess>();
    this.processes.add(process);

  }

  /**
   * Obtenemos el primer proceso en la lista.
   * 
   * @return primer proceso o null si no hay procesos
   */
  public CenbdtCheckProcess getProcess() {
    CenbdtCheckProcess process = null;

    // A null or empty list yields null.
    if (this.processes != null && !this.processes.isEmpty()) {
      process = this.processes.get(0);
    }

    return process;
  }

  /**
   * Metodo que setea una lista de procesos.
   * 
   * @param processes
   */
  public void setProcesses(ArrayList<CenbdtCheckProcess> processes) {
    this.processes = processes;
  }

  /**
   * Metodo que nos devuelve la lista de procesos que tenemos.
   * 
   * @return lista de procesos
   */
  public List<CenbdtCheckProcess> getProcesses() {
    return this.processes;
  }

  /**
   * @return the lstSchedMinutes
   */
  public List<Integer> getSchedMinutes() {
    return this.lstSchedMinutes;
  }

  /**
   * @param lstSchedMinutes
   *          the lstSchedMinutes to set
   */
  public void setSchedMinutes(List<Integer> lstSchedMinutes) {
    this.lstSchedMinutes = lstSchedMinutes;
  }

  /**
   * @return the dtStartExeTime
   */
  public Date getStartExeTime() {
    return this.dtStartExeTime;
  }

  /**
   * @param dtStartExeTime
   *          the dtStartExeTime to set
   */
  public void setStartExeTime(Date dtStartExeTime) {
    this.dtStartExeTime = dtStartExeTime;
  }

  /**
   * Obtiene los comandos de los procesos.
   * 
   * @return lista de comandos
   */
  public List<String> getComandos() {
    ArrayList<String> commands = new ArrayList<String>();

    // The process list must not be null here, nor in the other getters below that loop over it.
    for (CenbdtCheckProcess proc : this.processes) {
      commands.add(proc.getComando());

    }

    return commands;
  }

  /**
   * Obtiene las direcciones de correo de los procesos, sin repetir.
   * 
   * @return direcciones de correo
   */
  public String[] getCorreos() {
    ArrayList<String> mailAdressesList = new ArrayList<String>();
    String[] mailAux;

    for (CenbdtCheckProcess proc : this.processes) {
      // Null processes and null or empty mail fields are skipped.
      if (proc != null && !proc.isNullCorreo() && !proc.getCorreo().equals("")) {
        // Addresses are split on commas without trimming, so "a,b" and "a, b" give different
        // entries; first-seen order is kept and repeats are dropped.
        mailAux = proc.getCorreo().split(SEPARATOR);

        for (int i = 0; i < mailAux.length; i++) {
          if (!mailAdressesList.contains(mailAux[i])) {
            mailAdressesList.add(mailAux[i]);
          }
        }
      }
    }

    return mailAdressesList.toArray(new String[mailAdressesList.size()]);
  }

  /**
   * Obtiene los logs no nulos de los procesos.
   * 
   * @return lista de logs
   */
  public List<String> getLogs() {
    ArrayList<String> log = new ArrayList<String>();

    for (CenbdtCheckProcess proc : this.processes) {
      // Processes without a log are left out.
      if (proc.getLog() != null) {
        log.add(proc.getLog());

      }
    }
    return log;
  }

  /**
   * Obtiene los ids de los procesos, cada uno seguido del separador.
   * 
   * @return ids concatenados
   */
  public String getIds() {
    StringBuffer ids = new StringBuffer(0);

    for (CenbdtCheckProcess proc : this.processes) {
      // Every id gets a trailing separator, so ids 3 and 7 give "3,7,"; an empty list gives "".
      ids.append(proc.getIdCheckProcess());
      ids.append(SEPARATOR);
    }

    return ids.toString();
  }

  /**
   * Obtiene las descripciones de los procesos, una por linea.
   * 
   * @return descripciones concatenadas
   */
  public String getDescriptions() {
    StringBuffer desc = new StringBuffer(0);

    for (CenbdtCheckProcess proc : this.processes) {
      desc.append(proc.getDescripcion());
      // Each description, the last one included, ends in CRLF.
      desc.append(NEW_LINE);
    }

    return desc.toString();
  }
}
