package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * Answer to whether a defined area needs a ticket.
 */
public class liteKrnaviDownloadDefineAreaTicketExistModel extends BaseModel {
}
