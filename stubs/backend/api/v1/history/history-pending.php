<?php
// Stands in for the app's server: the account's pending payments.
require __DIR__ . '/../../../lib.php';

answer(['items' => payments(0)]);
