package com.cydenex.ocen.bdi.comunef.helper;

/**
 * Es una clase que se utiliza para almacenar los datos de un apunte
 * sobre un equipo de una instalacion.
 */
public class CenBdiRelaApuntesData {

    /**
     * No field has an initializer, so the ids and numOt start at 0 and the strings at null until
     * set. An unset id therefore reads as 0.
     */
    private long         idInstalacion;       //identificador instalacion
    private long         idEquipoAfectado;    //identificador de equipo afectado
    private String       desEquipoAfectado;   //descripcion del equipo afectado
    private String       tipoApunte;          //tipo de apunte
    /**
     * desApunte and desDescripcion are separate strings, and setting one leaves the other
     * unchanged.
     */
    private String       desApunte;           //texto del apunte
    /**
     * idUsuario and desUsuario are independent, so setting the id does not fill in the
     * description.
     */
    private long         idUsuario;           //identificador de usuario 
    private String       desUsuario;          //descripcion de usuario
    /**
     * numOt and idOt are stored separately, and nothing here keeps them consistent.
     */
    private long         numOt;               //numero de la OT
    private long         idOt;                //identificador de la OT
    private String       desDescripcion;      //descripcion del apunte
    
    /**
     * Permite obtener el identificador de la instalacion.
     * @return idInstalacion : Identificador de instalacion un valor de tipo long.
     */
    public long getIdInstalacion(){
        return idInstalacion;
    }
    
    /**
     * Permite setear el identificador de la instalacion.
     * @param idInstalacion : Identificador de instalacion.
     */
    public void setIdInstalacion(long idInstalacion){
        this.idInstalacion = idInstalacion;
    }
    
    /**
     * Permite obtener el identificador de equipo afectado.
     * @return idEquipoAfectado : Identificador del equipo afectado.
     */
    public long getEquipoAfectado(){
        // This accessor pair is named after equipoAfectado rather than the field idEquipoAfectado,
        // so bean-style tools see a property called equipoAfectado.
        return idEquipoAfectado;
    }
    
    /**
     * Permite setear el identificador del equipo afectado.
     * @param idEqAfec : Identificador del equipo afectado.
     */
    public void setEquipoAfectado(long idEqAfec){
        this.idEquipoAfectado = idEqAfec;
    }
    
    /**
     * Permite obtener la descripcion del equipo afectado.
     * @return desEquipoAfectado : Descripcion de equipo afectado.
     */
    public String getDesEquipoAfectado(){
        return desEquipoAfectado;
    }
    
    /**
     * Permite setar la descripcion del equipo afectado.
     * @param desEqAfec : Descripcion del equipo afectado.
     */
    public void setDesEquipoAfectado(String desEqAfec){
        this.desEquipoAfectado = desEqAfec;
    }
    
    /**
     * Permite obtener el tipo de apunte.
     * @return tipoApunte : Tipo de apunte.
     */
    public String getTipoApunte(){
        return tipoApunte;
    }
    
    /**
     * Permite setear el tipo de apunte.
     * @param tipoApunte : Tipo de apunte.
     */
    public void setTipoApunte(String tipoApunte){
        this.tipoApunte = tipoApunte;
    }
    
    /**
     * Permite obtener el texto de apunte.
     * @return desApunte : Texto asociado al apunte.
     */
    public String getDesApunte(){
        return desApunte;
    }
    
    /**
     * Permite setear el texto del apunte.
     * @param _desApunte : Texto asociado al apunte.
     */
    public void setDesApunte(String _desApunte){
        this.desApunte = _desApunte;
    }

    /**
     * Permite obtener el identificador del usuario.
     * @return idUsuario : Identificador del usuario.
     */
    public long getIdUsuario(){
        return idUsuario;
    }
    
    /**
     * Permite setear el identificador del usuario a traves del cual se realizo el apunte.
     * @param idUsu : Identificador del usuario.
     */
    public void setIdUsuario(long idUsu){
        this.idUsuario = idUsu;
    }
    
    /**
     * Permite obtener la descripcion del usuario.
     * @return desUsuario : Descripcion del usuario.
     */
    public String getDesUsuario(){
        return desUsuario;
    }
    
    /**
     * Permite setear la descripcion del usuario a traves del cual se realizo el apunte.
     * @param descUsu : Descripcion del usuario.
     */
    public void setDesUsuario(String descUsu){
        this.desUsuario = descUsu;
    }

    /**
     * Permite obtener el numero de la OT.
     * @return numOt : Numero de la OT.
     */
    public long getNumOt() {
        return numOt;
    }
    
    /**
     * Permite setear el numero de la OT.
     * @param numOt : Numero de la OT.
     */
    public void setNumOt(long numOt) {
        this.numOt = numOt;
    }
  
    /**
     * Permite obtener el identificador de la OT.
     * @return idOt : Identificador de la OT.
     */
    public long getIdOt() {
        return idOt;
    }
    
    /**
     * Permite setear el identificador de la OT.
     * @param idOt : Identificador de la OT.
     */
    public void setIdOt(long idOt) {
        this.idOt = idOt;
    }
    
    /**
     * Permite obtener la descripcion asociada al apunte.
     * @return desDescripcion : Descripcion asociada al apunte.
     */
    public String getDesDescripcion(){
        return desDescripcion;
    }
    
    /**
     * Permite setear la descripcion asociada al apunte.
     * @param _desDescripcion : Descripcion asociada al apunte.
     */
    public void setDesDescripcion(String _desDescripcion){
        this.desDescripcion = _desDescripcion;
    }
}
