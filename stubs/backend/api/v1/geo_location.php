<?php
// Stands in for the app's server: the country of the caller's address.
require __DIR__ . '/../../lib.php';

answer(['country' => $state['countries'][$_SERVER['REMOTE_ADDR']] ?? '']);
