package com.quatano.yixiupu.runtimepermissions;

/**
 * 权限申请 枚举
 */
enum Permissions {
    //权限 已获得 ，权限 被拒绝，权限不存在
    GRANTED, DENIED, NOT_FOUND
}
