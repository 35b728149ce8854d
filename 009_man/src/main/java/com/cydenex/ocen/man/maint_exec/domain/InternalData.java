/*
 * Plain holder for an id, five hour values HorasOt1 to HorasOt5, a MediaUltAct value and a ContOts
 * count. The constructor zeroes every field, and each getter and setter reads or writes one field
 * directly, with no checks or derived values.
 */
package com.cydenex.ocen.man.maint_exec.domain;

class InternalData {
  public InternalData(){  
    _id_accion_mto = 0;
    _horas_ot_1 = 0;
    _horas_ot_2 = 0;
    _horas_ot_3 = 0;
    _horas_ot_4 = 0;
    _horas_ot_5 = 0;
    _media_ult_act = 0;
    _cont_ots = 0;
  }    
  public void setIdAccionMto(long loValue)
  {
    _id_accion_mto = loValue;
  }
  public long getIdAccionMto()
  {
    return _id_accion_mto;
  }
  /**
   * ContOts is stored on its own, and nothing here ties the count to how many of the five hour
   * values were set.
   */
  public void setContOts(int intValue){
    _cont_ots = intValue;
  }
  public int getContOts(){
    return _cont_ots;
  }
  public void setHorasOt1(double doValue)
  {
    _horas_ot_1 = doValue;
  }
  public double getHorasOt1()
  {
    return _horas_ot_1;
  }
  public void setHorasOt2(double doValue)
  {
    _horas_ot_2 = doValue;
  }
  public double getHorasOt2()
  {
    return _horas_ot_2;
  }
  public void setHorasOt3(double doValue)
  {
    _horas_ot_3 = doValue;
  }
  public double getHorasOt3()
  {
    return _horas_ot_3;
  }
  public void setHorasOt4(double doValue)
  {
    _horas_ot_4 = doValue;
  }
  public double getHorasOt4()
  {
    return _horas_ot_4;
  }
  public void setHorasOt5(double doValue)
  {
    _horas_ot_5 = doValue;
  }
  public double getHorasOt5()
  { 
    return _horas_ot_5;
  }
  public void setMediaUltAct(double doValue)
  {
    _media_ult_act = doValue;
  }
  public double getMediaUltAct()
  {
    return _media_ult_act;
  }

  private long _id_accion_mto; 
  private double _horas_ot_1;  
  private double _horas_ot_2;  
  private double _horas_ot_3;  
  private double _horas_ot_4;  
  private double _horas_ot_5;   
  private double _media_ult_act;
  private int _cont_ots;
}
