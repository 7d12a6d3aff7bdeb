// Stands in for Fast Android Networking's common.Priority (not served). OkHttp's dispatcher
// runs requests in the order they come, so the priority is only kept on the builder.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
