package com.cydenex.ocen.bdi.comunef.helper;

/**
 * Es una clase que se utiliza para almacenar el identificador de tarea
 * de laboratorio y el identificador de error de un analisis.
 */
public class CenBdiReturnInterfazResultAnalysis {
    
    /**
     * lonIdTaskLab is a boxed Long and may be null, while lonIdError is a primitive that starts at
     * 0. Unboxing a null task id throws NullPointerException.
     */
    private Long lonIdTaskLab;
    private long lonIdError;

    /**
     * Obtiene el atributo lonIdTaskLab.
     * @return lonIdTaskLab
     */
    public Long getlonIdTaskLab() {
        return lonIdTaskLab;
    }
    
    /**
     * Setea el atributo lonIdTaskLab.
     * @param lonIdTaskLab the lonIdTaskLab to set
     */
    public void setlonIdTaskLab(Long lonIdTaskLab) {
        this.lonIdTaskLab = lonIdTaskLab;
    }
    
    /**
     * Obtiene el atributo lonIdError.
     * @return lonIdError
     */
    public long getlonIdError() {
        return lonIdError;
    }
    
    /**
     * Setea el atributo lonIdError.
     * @param lonIdError the lonIdError to set
     */
    public void setlonIdError(long lonIdError) {
        this.lonIdError = lonIdError;
    }
}
