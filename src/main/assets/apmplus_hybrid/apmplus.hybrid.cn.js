/* Stand-in for the APM hybrid monitor script: marks the page as monitored. */
window.__apmplus_hybrid = window.__apmplus_hybrid || { loaded: true, events: [] };
