/*
 * Holds one dashboard as plain mutable properties: id and identification, view and edit urls, node
 * and its description, creation and update dates, owning user, optimist lock, and the favourite
 * flag and image. It has no logic. Every accessor reads or replaces one field as given.
 */
package com.cydenex.ocen.bdi.dashboard.helper;

import java.util.Date;

/**
 * Un cuadro de mando: los datos que devuelve el servidor de cuadros de mando (leídos con Gson) más los que se guardan en CENBDT_DASH_DASHBOARD.
 */
public class CenBdiDashboardBean {

	private String id;
	private String identification;
	/**
	 * Primitive boolean, so it is false until set, whereas the String, Long and Date fields stay
	 * null.
	 */
	private boolean publico;
	private String viewUrl;
	private String editUrl;
	private Long nodo;
	private String descNodo;
	/**
	 * Stored as the given reference; the bean neither copies nor truncates dates.
	 */
	private Date createDate;
	private Date updateDate;
	private Long userId;
	private String userDesc;
	private Long optimistLock;
	/**
	 * Also a primitive, so a bean whose favourite was never set reports false.
	 */
	private boolean favourite;
	private String image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdentification() {
		return identification;
	}

	public void setIdentification(String identification) {
		this.identification = identification;
	}

	public boolean isPublico() {
		return publico;
	}

	public void setPublico(boolean publico) {
		this.publico = publico;
	}

	public String getViewUrl() {
		return viewUrl;
	}

	public void setViewUrl(String viewUrl) {
		this.viewUrl = viewUrl;
	}

	public String getEditUrl() {
		return editUrl;
	}

	public void setEditUrl(String editUrl) {
		this.editUrl = editUrl;
	}

	public Long getNodo() {
		return nodo;
	}

	public void setNodo(Long nodo) {
		this.nodo = nodo;
	}

	public String getDescNodo() {
		return descNodo;
	}

	public void setDescNodo(String descNodo) {
		this.descNodo = descNodo;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserDesc() {
		return userDesc;
	}

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public Long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(Long optimistLock) {
		this.optimistLock = optimistLock;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
