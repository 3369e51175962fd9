/*
 * One work order held as five strings: task_way, task_type, task_content, task_time and
 * task_status_text. The status exists only as task_status_text, so there is no numeric status here
 * to branch on, only text to compare. Every field stays null until its setter runs.
 */
package com.qt.solarapk.bean;

// 运维工单
public class OperationsData {
	private String task_way;
	private String task_type;
	private String task_content;
	private String task_time;
	private String task_status_text;

	public String getTask_way() {
		return task_way;
	}
	public void setTask_way(String task_way) {
		this.task_way = task_way;
	}
	public String getTask_type() {
		return task_type;
	}
	public void setTask_type(String task_type) {
		this.task_type = task_type;
	}
	public String getTask_content() {
		return task_content;
	}
	public void setTask_content(String task_content) {
		this.task_content = task_content;
	}
	public String getTask_time() {
		return task_time;
	}
	public void setTask_time(String task_time) {
		this.task_time = task_time;
	}
	public String getTask_status_text() {
		return task_status_text;
	}
	public void setTask_status_text(String task_status_text) {
		this.task_status_text = task_status_text;
	}
}
